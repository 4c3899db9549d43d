package com.pribevan.xsb_mine.adapter;

/**
 * The nested replies of a notification comment: rows bound like their parent's, and actions
 * reported to the parent's listener with this adapter, so the listener edits the right list.
 */
public class MineReplyAdapter extends MineMessageNotifyDetailAdapter {
}

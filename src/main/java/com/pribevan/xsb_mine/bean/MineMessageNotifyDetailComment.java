/*
 * One comment in a notification's detail list, with author, like and selection state; children
 * holds nested comments of the same type.
 */
package com.pribevan.xsb_mine.bean;

import java.util.List;

/**
 * 通知详情 评论
 */
public class MineMessageNotifyDetailComment {
    public String content;
    /**
     * 0 评论, 1/2 头部
     */
    public int list_type;
    public String nickname;
    public String head_img;
    public String user_id;
    public boolean isInMine;
    /**
     * 1 已精选
     */
    public int is_selected;
    public int is_liked;
    public long like_num;
    public List<MineMessageNotifyDetailComment> children;
}

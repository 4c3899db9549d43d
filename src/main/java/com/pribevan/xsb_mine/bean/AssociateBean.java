package com.pribevan.xsb_mine.bean;

import java.util.List;

/**
 * 我收到的 消息
 */
public class AssociateBean {
    public String message_content;
    public long created_at;
    /**
     * 1 评论了你的帖子 2 回复了你的评论 3 赞了你的帖子 4 赞了你的评论 5 帖子点赞 7 系统通知点赞 11 评论点赞 15 精选通知 16 标星评论
     */
    public int message_type;
    public String thread_content;
    public String comment_content;
    /**
     * comment_links and parent_links stay null when the answer leaves them out, so check them
     * before use.
     */
    public List<String> comment_links;
    public String from_account_portrait;
    public String from_account_name;
    public String parent_comment_content;
    public List<String> parent_links;
}

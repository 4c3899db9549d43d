/*
 * Holds one of the user's forum comments or replies: the post's and replier's users, text, images
 * and review status. It also holds a quote of the comment replied to and of the parent post, each
 * with its own deletion state. getTime passes createTime, in milliseconds, to
 * NewsCommonUtils.displayTimeByMS for display.
 */
package com.pribevan.xsb_mine.bean;

import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

import java.util.List;

/**
 * 我的论坛评论
 */
public class MineForumCommentBean {
    /**
     * "" or "0": 评论, else 回复
     */
    public String replyId;
    public User postUser;
    public User replyUser;
    public long createTime;
    /**
     * 1 待审核 3 审核未通过
     */
    public int status;
    public String content;
    public ReplyQuoteVO replyQuoteVO;
    public PostListQuoteVO postListQuoteVO;
    /**
     * 1 评论已删除 2 帖子已删除
     */
    public int quoteStatus;
    public List<String> replyImages;

    /**
     * For example, a createTime five minutes old shows as 5分钟前, and one from an earlier year shows
     * as yyyy-MM-dd.
     */
    public String getTime() {
        return NewsCommonUtils.displayTimeByMS(createTime);
    }

    public static class User {
        public String nickname;
    }

    public static class ReplyQuoteVO {
        public String content;
        public List<String> replyImages;
        public int quoteStatus;
        public int deleted;
    }

    public static class PostListQuoteVO {
        public String title;
        public String pic;
        public String url;
        public int allowReplyImg;

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }
    }
}

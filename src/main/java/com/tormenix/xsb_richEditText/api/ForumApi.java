package com.tormenix.xsb_richEditText.api;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.tormenix.xsb_richEditText.models.ForumDetailData;
import com.tormenix.xsb_richEditText.models.ForumLikeListData;
import com.tormenix.xsb_richEditText.models.ForumSubjectData;
import com.tormenix.xsb_richEditText.models.ForumTagData;
import com.tormenix.xsb_richEditText.models.ReplyListData;
import com.tormenix.xsb_richEditText.request.DelReplyRequest;
import com.tormenix.xsb_richEditText.request.ForumIdRequest;
import com.tormenix.xsb_richEditText.request.PublishForumRequest;
import com.tormenix.xsb_richEditText.request.PublishReplyRequest;
import com.tormenix.xsb_richEditText.request.ReplyListRequest;
import com.tormenix.xsb_richEditText.response.RewardAuthorMessageResponse;
import com.tormenix.xsb_richEditText.request.SubjectDetailRequest;

import java.util.List;

/** The forum module's endpoints (made by ApiFactory, reached through NetApiInstance). */
public interface ForumApi {
    /** Publishes a post or saves a draft (auditStatus 100). */
    @POST("forum/post/publish")
    BaseTask<RT<BaseResponse>> publishPost(PublishForumRequest request);

    /** The emoji (a JSON array of strings), fetched once and then answered from the cache. */
    @GET("forum/emoji")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_TO_CACHE)
    BaseTask<RT<String>> getEmoji();

    /** A post or draft. */
    @GET("forum/post/detail")
    BaseTask<RT<ForumDetailData>> getPostDetail(ForumIdRequest request);

    /**
     * A subject, chosen by SubjectDetailRequest, the same request getTagList takes.
     */
    @GET("forum/subject/detail")
    BaseTask<RT<ForumSubjectData>> getSubjectDetail(SubjectDetailRequest request);

    /** The tags of a subject. */
    @GET("forum/subject/tags")
    BaseTask<RT<List<ForumTagData>>> getTagList(SubjectDetailRequest request);

    /** A page of a post's comments, each with its first replies. */
    @GET("forum/reply/list")
    BaseTask<RT<ReplyListData>> replyList(ReplyListRequest request);

    /** Sends a comment on a post, or a reply. */
    @POST("forum/reply/create")
    BaseTask<RT<BaseResponse>> publishReply(PublishReplyRequest request);

    /** Deletes the caller's comments. */
    @POST("forum/reply/delete")
    BaseTask<RT<String>> deleteReply(DelReplyRequest request);

    /** Likes or unlikes a comment. */
    @POST("forum/reply/like?replyId=%s")
    BaseTask<RT<BaseResponse>> likeReply(String replyId);

    /** Likes or unlikes a post. */
    @POST("forum/post/like")
    BaseTask<RT<BaseResponse>> likePost(ForumIdRequest request);

    /** The users who like a post. */
    @GET("forum/post/likes")
    BaseTask<RT<ForumLikeListData>> likeList(ForumIdRequest request);

    /** Follows or unfollows a user. */
    @POST("forum/user/follow?userId=%s")
    BaseTask<RT<BaseResponse>> followUser(String userId);

    /** Whether and how a user's posts can be rewarded. */
    @GET("forum/user/reward?userId=%s")
    BaseTask<RT<RewardAuthorMessageResponse>> getRewardInfo(String userId);
}

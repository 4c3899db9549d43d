package com.tormenix.xsb_richEditText.api;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.tormenix.xsb_richEditText.models.ForumDetailData;
import com.tormenix.xsb_richEditText.models.ForumSubjectData;
import com.tormenix.xsb_richEditText.models.ForumTagData;
import com.tormenix.xsb_richEditText.request.ForumIdRequest;
import com.tormenix.xsb_richEditText.request.PublishForumRequest;
import com.tormenix.xsb_richEditText.request.SubjectDetailRequest;

import java.util.List;

/** The forum module's endpoints (made by ApiFactory, reached through NetApiInstance). */
public interface ForumApi {
    /** Publishes a post or saves a draft (auditStatus 100). */
    @POST("forum/post/publish")
    BaseTask<RT<BaseResponse>> i(PublishForumRequest request);

    /** The emoji (a JSON array of strings), fetched once and then answered from the cache. */
    @GET("forum/emoji")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_TO_CACHE)
    BaseTask<RT<String>> E();

    /** A post or draft. */
    @GET("forum/post/detail")
    BaseTask<RT<ForumDetailData>> o(ForumIdRequest request);

    @GET("forum/subject/detail")
    BaseTask<RT<ForumSubjectData>> j(SubjectDetailRequest request);

    /** The tags of a subject. */
    @GET("forum/subject/tags")
    BaseTask<RT<List<ForumTagData>>> getTagList(SubjectDetailRequest request);
}

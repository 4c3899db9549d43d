/*
 * Declares the app's backend HTTP endpoints as one interface. Each String constant holds a
 * relative path, and the method under it binds that path through @GET or @POST. Each method takes
 * a request bean, nothing, or plain String values, and returns a BaseTask of RT wrapping a typed
 * response. Several paths are bound by two or more methods that differ only in name, in
 * @MvpNetIsCache mode or in response type, so a caller picks the caching or the parsing by picking
 * the method. Paths with %s slots take String arguments instead of a bean, one per slot in slot
 * order. The interface keeps no state and has no method bodies, so how a call runs comes from
 * whatever implements it from these annotations.
 */
package com.pribevan.commone.api;

import com.core.network.BaseTask;
import com.pribevan.community.request.CommunityCommentRequest;
import com.pribevan.community.request.CommunitySubmitVideoRequest;
import com.pribevan.community.request.CommunityVideoListRequest;
import com.pribevan.community.request.CommunityZanRequest;
import com.pribevan.community.request.PullBlackRequest;
import com.pribevan.community.request.ReportVideoRequest;
import com.pribevan.community.response.CommunityVideoListResponse;
import com.pribevan.community.response.SubmitCommunityAddressResponse;
import com.pribevan.community.response.SubmitCommunityVideoResponse;
import com.pribevan.subordinate.request.SaveChooseSubordinateRequest;
import com.pribevan.web.bean.AppConfigRequest;
import com.pribevan.web.bean.AppConfigResponse;
import com.pribevan.web.bean.DuiBaRequest;
import com.pribevan.web.bean.DuiBaResponse;
import com.pribevan.widget.underFloor.NewsUnderFloorResponse;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.JSONPARAMS;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_local.request.GetNewsLocalTabRequest;
import com.pribevan.xsb_local.request.LocalFragmentRequest;
import com.pribevan.xsb_local.response.OtherCityListResponse;
import com.pribevan.xsb_news.bean.VerifyRequest;
import com.pribevan.xsb_news.bean.VerifyResponse;
import com.pribevan.xsb_news.bean.VerifyResultResponse;
import com.pribevan.xsb_news.request.BatchSubscribeRequest;
import com.pribevan.xsb_news.request.DelNewsCommentRequest;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;
import com.pribevan.xsb_news.request.GetNewsCommentZanRequest;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;
import com.pribevan.xsb_news.request.GetNewsVideoPlayRequest;
import com.pribevan.xsb_news.request.GetNewsVoiceAlbumProgrammeRequest;
import com.pribevan.xsb_news.request.GetQuKanDoTaskRequest;
import com.pribevan.xsb_news.request.GetWeatherDataRequest;
import com.pribevan.xsb_news.request.NewsDetailLiveCommentRequest;
import com.pribevan.xsb_news.request.NewsDetailLiveInformationRequest;
import com.pribevan.xsb_news.request.NewsDetailLiveRequest;
import com.pribevan.xsb_news.request.NewsDetailTopicListRequest;
import com.pribevan.xsb_news.request.NewsDetailVerticalVideoViewPagerRequest;
import com.pribevan.xsb_news.request.NewsDetailZanOrCollectionRequest;
import com.pribevan.xsb_news.request.NewsHorizontalListRequest;
import com.pribevan.xsb_news.request.NewsKeyWordSearchRequest;
import com.pribevan.xsb_news.request.NewsListRequest;
import com.pribevan.xsb_news.request.NewsLiveTabRequest;
import com.pribevan.xsb_news.request.NewsLocalNumberAttentionListRequest;
import com.pribevan.xsb_news.request.PushLocalNumberRequest;
import com.pribevan.xsb_news.request.QkCommentRequest;
import com.pribevan.xsb_news.request.QukanCommentRequest;
import com.pribevan.xsb_news.request.ReadTimeRequest;
import com.pribevan.xsb_news.request.SubmitCommentRequest;
import com.pribevan.xsb_news.response.CommentResponse;
import com.pribevan.xsb_news.response.GetSearchConditionsResponse;
import com.pribevan.xsb_news.response.GetWeatherDataResponse;
import com.pribevan.xsb_news.response.MineAccountDetailResponse;
import com.pribevan.xsb_news.response.MsgResponse;
import com.pribevan.xsb_news.response.NewsCommentResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveCommentResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveInformationResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveNoticeResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveResponse;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news.response.NewsHorizontalListResponse;
import com.pribevan.xsb_news.response.NewsHotSearchResponse;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news.response.NewsLiveTabFragmentResponse;
import com.pribevan.xsb_news.response.NewsLocalNumberDetailResponse;
import com.pribevan.xsb_news.response.NewsMoreLocalNumberResponse;
import com.pribevan.xsb_news.response.NewsQuKanProgramDetailResponse;
import com.pribevan.xsb_news.response.NewsQuKanProgramResponse;
import com.pribevan.xsb_news.response.NewsQuKanResponse;
import com.pribevan.xsb_news.response.NewsTabResponse;
import com.pribevan.xsb_news.response.NewsVoiceAlbumProgrammeListResponse;
import com.pribevan.xsb_news.response.NumberDetailAttentionBeanResponse;
import com.pribevan.xsb_news.response.QukanCommentResponse;
import com.pribevan.xsb_news_common.request.AttentionLocalNumberRequest;

/**
 * Fields in an interface are implicitly public static final, and each path is a compile-time
 * constant, which is what allows it to be used as an annotation value; each method here is
 * implicitly public abstract.
 */
public interface Api {
    String JSSDK_AUTHORITY = "tenant/jssdk/authority";
    @GET(JSSDK_AUTHORITY)
    BaseTask<RT<AppConfigResponse>> getJssdkAuthority(AppConfigRequest appConfigRequest);
    String DUIBA_SCORE_MALL_LOGIN = "duiba/score_mall_login";
    @GET(DUIBA_SCORE_MALL_LOGIN)
    BaseTask<RT<DuiBaResponse>> loginDuiBaScoreMall(DuiBaRequest duiBaRequest);
    // 暂不做缓存
    String NEWS_MORE_LOCAL_NUMBER = "app_nav/local_number_classfications";
    /**
     * The path string is the same as LOCAL_NUMBER_MENU further down, but this binding returns
     * NewsMoreLocalNumberResponse while that one returns SubmitCommunityAddressResponse, so a
     * change to the path string has to be made in both constants.
     */
    @GET(NEWS_MORE_LOCAL_NUMBER)
    BaseTask<RT<NewsMoreLocalNumberResponse>> getLocalNumberClassificationsMore();
    String PLACE_ATTENTION_ARTICLE_LIST = "place/attention/article_list";
    @GET(PLACE_ATTENTION_ARTICLE_LIST)
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<NewsListResponse>> getAttentionArticleListCached(NewsListRequest listRequest);
    /**
     * Same request and response types as the AFTER binding above; only the cache mode differs, so
     * the caller handles both results the same way.
     */
    @GET(PLACE_ATTENTION_ARTICLE_LIST)
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_TO_CACHE)
    BaseTask<RT<NewsListResponse>> getAttentionArticleListFromCache(NewsListRequest listRequest);
    @GET(PLACE_ATTENTION_ARTICLE_LIST)
    BaseTask<RT<NewsListResponse>> getAttentionArticleList(NewsListRequest listRequest);
    String APP_NAV_LIST = "app_nav/list";
    /**
     * Takes no request bean, like getAccountDetail, getAreaListAll, getHotWords and
     * getUnderFloorConfig, so nothing but the path tells one call from another.
     */
    @GET(APP_NAV_LIST)
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.FIRST)
    BaseTask<RT<NewsTabResponse>> getAppNavList();
    String PLACE_PUSH =  "place/push";
    /**
     * Returns the generic BaseResponse type rather than an endpoint-specific one, as do the like,
     * delete, attention and update calls.
     */
    @POST(PLACE_PUSH)
    BaseTask<RT<BaseResponse>> pushLocalNumber(PushLocalNumberRequest pushLocalNumberRequest);
    String NEWS_DETAIL = "article/detail";
    /**
     * fetchNewsDetail and getNewsDetail below match in path, verb, request and response, and
     * neither sets a cache mode, so as declared here either one gives the same call.
     */
    @GET(NEWS_DETAIL)
    BaseTask<RT<NewsDetailResponse>> fetchNewsDetail(GetNewsDetailRequest detailRequest);
    @GET(NEWS_DETAIL)
    BaseTask<RT<NewsDetailResponse>> getNewsDetail(GetNewsDetailRequest detailRequest);
    String USER_ACCOUNT_DETAIL = "user_mumber/account_detail";
    /**
     * Uses cache mode AFTER with no arguments, the same pairing as getAreaListAll and
     * getUnderFloorConfig.
     */
    @GET(USER_ACCOUNT_DETAIL)
    @MvpNetIsCache(cacheMode =MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<MineAccountDetailResponse>> getAccountDetail();
    String NEWS_COMMENT_LIST = "comment/list";
    /**
     * GetNewsCommentRequest is shared with createNewsComment and getCommunityVideoComments, so a
     * field added to that bean reaches all three endpoints.
     */
    @GET(NEWS_COMMENT_LIST)
    BaseTask<RT<NewsCommentResponse>> getNewsComments(GetNewsCommentRequest newsRequest);
    String NEWS_COMMENT_ZAN = "comment/like";
    @POST(NEWS_COMMENT_ZAN)
    BaseTask<RT<BaseResponse>> likeNewsComment(GetNewsCommentZanRequest zanRequest);
    String NEWS_COMMENT_SUBMIT = "comment/create";
    /**
     * Reuses the list-query bean GetNewsCommentRequest but returns CommentResponse, while the V2
     * create call below takes SubmitCommentRequest instead.
     */
    @POST(NEWS_COMMENT_SUBMIT)
    BaseTask<RT<CommentResponse>> createNewsComment(GetNewsCommentRequest newsRequest);
    String NEWS_COMMENT_SUBMIT_DELETE = "comment/delete";
    /**
     * Takes its own DelNewsCommentRequest, unlike list and create, which share one bean type.
     */
    @POST(NEWS_COMMENT_SUBMIT_DELETE)
    BaseTask<RT<BaseResponse>> deleteNewsComment(DelNewsCommentRequest newsRequest);
    String NEWS_COMMENT_SUBMIT_V2 = "comment/create/v2";
    @POST(NEWS_COMMENT_SUBMIT_V2)
    BaseTask<RT<CommentResponse>> createNewsCommentV2(@JSONPARAMS SubmitCommentRequest newsRequest);
    String LIVE_ALL_LIST = "live/original/home";
    /**
     * Live home, notice list, notice remind and live like all take NewsDetailLiveRequest, so one
     * bean covers the four paths.
     */
    @GET(LIVE_ALL_LIST)
    BaseTask<RT<NewsDetailLiveResponse>> getLiveHome(NewsDetailLiveRequest liveRequest);
    String LIVE_NOTICES = "live/original/notice/list";
    /**
     * The notice list and the remind call share both the request type and the
     * NewsDetailLiveNoticeResponse response type and differ only in path.
     */
    @GET(LIVE_NOTICES)
    BaseTask<RT<NewsDetailLiveNoticeResponse>> getLiveNoticeList(NewsDetailLiveRequest liveRequest);
    String LIVE_REMIND = "live/original/notice/remind";
    @GET(LIVE_REMIND)
    BaseTask<RT<NewsDetailLiveNoticeResponse>> remindLiveNotice(NewsDetailLiveRequest liveRequest);
    String LIVE_INFORMATIONS = "live/original/information/list";
    /**
     * The information list and the comment list below both take NewsDetailLiveInformationRequest;
     * only the path and the response type differ.
     */
    @GET(LIVE_INFORMATIONS)
    BaseTask<RT<NewsDetailLiveInformationResponse>> getLiveInformationList(NewsDetailLiveInformationRequest liveInformationRequest);
    String LIVE_COMMENTS = "live/original/comment/list";
    @GET(LIVE_COMMENTS)
    BaseTask<RT<NewsDetailLiveCommentResponse>> getLiveCommentList(NewsDetailLiveInformationRequest liveInformationRequest);
    String LIVE_COMMENT_SUBMIT = "live/original/comment";
    /**
     * Posting a live comment uses NewsDetailLiveCommentRequest and returns BaseResponse, so unlike
     * createNewsComment no CommentResponse comes back.
     */
    @POST(LIVE_COMMENT_SUBMIT)
    BaseTask<RT<BaseResponse>> postLiveComment(NewsDetailLiveCommentRequest commentRequest);
    String LIVE_ZAN_LIVE = "live/original/like";
    @POST(LIVE_ZAN_LIVE)
    BaseTask<RT<BaseResponse>> likeLive(NewsDetailLiveRequest liveRequest);
    String ZAN = "favorite/like";
    /**
     * Like and collect take the same NewsDetailZanOrCollectionRequest, so the path alone tells the
     * two calls apart.
     */
    @POST(ZAN)
    BaseTask<RT<BaseResponse>> likeFavorite(NewsDetailZanOrCollectionRequest newsRequest);
    String COLLECTION = "favorite/collect";
    @POST(COLLECTION)
    BaseTask<RT<BaseResponse>> collectFavorite(NewsDetailZanOrCollectionRequest newsRequest);
    //二级栏目  (文章列表)
    String SUB_CHANNEL_LIST = "article/channel_list";
    /**
     * Three bindings of one path using mode FIRST, no mode, and ONLY_TO_CACHE; this differs from
     * the attention list, which uses AFTER for its cached variant. LOCAL_NUMBER_MENU_CONTENT holds
     * the same path string.
     */
    @GET(SUB_CHANNEL_LIST)
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.FIRST)
    BaseTask<RT<NewsListResponse>> getChannelListCached(NewsListRequest listRequest);
    //二级栏目  (文章列表) (SUB_CHANNEL_LIST) 不使用缓存
    @GET(SUB_CHANNEL_LIST)
    BaseTask<RT<NewsListResponse>> getChannelList(NewsListRequest listRequest);
    /**
     * Pairs with the FIRST binding above; all three take NewsListRequest and return
     * NewsListResponse, so a caller can read from cache and from network into the same type.
     */
    @GET(SUB_CHANNEL_LIST)
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_TO_CACHE)
    BaseTask<RT<NewsListResponse>> getChannelListFromCache(NewsListRequest listRequest);


    //地市模块 专用 文章列表
    String LOCAL_SUB_CHANNEL_LIST = "article/channel_list_by_code";
    /**
     * Mirrors the SUB_CHANNEL_LIST trio with the same three cache choices and the same types; only
     * the path differs.
     */
    @GET(LOCAL_SUB_CHANNEL_LIST)
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.FIRST)
    BaseTask<RT<NewsListResponse>> getChannelListByCodeCached(NewsListRequest listRequest);
    @GET(LOCAL_SUB_CHANNEL_LIST)
    BaseTask<RT<NewsListResponse>> getChannelListByCode(NewsListRequest listRequest);
    @GET(LOCAL_SUB_CHANNEL_LIST)
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_TO_CACHE)
    BaseTask<RT<NewsListResponse>> getChannelListByCodeFromCache(NewsListRequest listRequest);

    //直播频道
    String NEWS_LIVE_TAB_LIST = "article/live_channel_list";
    /**
     * Takes its own NewsLiveTabRequest and returns NewsLiveTabFragmentResponse, unlike the channel
     * lists, which return NewsListResponse.
     */
    @GET(NEWS_LIVE_TAB_LIST)
    BaseTask<RT<NewsLiveTabFragmentResponse>> getLiveChannelList(NewsLiveTabRequest tabRequest);
    //音频专辑列表
    String AUDIO_ALBUM_LIST = "article/audio_album_list";
    @GET(AUDIO_ALBUM_LIST)
    BaseTask<RT<NewsVoiceAlbumProgrammeListResponse>> getAudioAlbumList(GetNewsVoiceAlbumProgrammeRequest programmeRequest);
    //话题列表
    String GET_TOPIC_LIST = "article/subject_group_list";
    /**
     * Returns NewsListResponse, the same type as the channel, search, post, under-floor and video
     * lists.
     */
    @GET(GET_TOPIC_LIST)
    BaseTask<RT<NewsListResponse>> getTopicGroupList(NewsDetailTopicListRequest listRequest);
    //获取横向块列表
    String GET_HORIZONTAL_LIST = "article/banner_list";
    /**
     * Returns NewsHorizontalListResponse rather than NewsListResponse.
     */
    @GET(GET_HORIZONTAL_LIST)
    BaseTask<RT<NewsHorizontalListResponse>> getBannerList(NewsHorizontalListRequest listRequest);
    //地市tab
    String NEWS_LOCAL_TAB = "area/nav";
    /**
     * ONLY_IF_SUCCESS appears only on this binding; getAreaNav below is the uncached binding of
     * the same path and request.
     */
    @GET(NEWS_LOCAL_TAB)
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_IF_SUCCESS)
    BaseTask<RT<OtherCityListResponse>> getAreaNavCached(GetNewsLocalTabRequest tabRequest);
    @GET(NEWS_LOCAL_TAB)
    BaseTask<RT<OtherCityListResponse>> getAreaNav(GetNewsLocalTabRequest tabRequest);
    //所有地市
    String ALL_NEWS_LOCAL_TAB = "area/list";
    /**
     * The whole area list is fetched with no arguments, under cache mode AFTER.
     */
    @GET(ALL_NEWS_LOCAL_TAB)
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<OtherCityListResponse>> getAreaListAll();
    //本地地市
    String LOCAL_AREA = "area/local";
    /**
     * LocalFragmentRequest is shared with getAreaList, so the local area and the level-based area
     * lookup take the same bean and return the same OtherCityListResponse.
     */
    @GET(LOCAL_AREA)
    BaseTask<RT<OtherCityListResponse>> getLocalArea(LocalFragmentRequest areaRequest);
    //搜索列表
    // area_id String	N	地区id   video_restrict	N 	视频约束：1 取非视频列表 2 取视频列表
    String SEARCH_LIST = "article/search";
    /**
     * NewsKeyWordSearchRequest is shared with both suggestion calls and getPostList, so changing
     * its fields changes all four requests.
     */
    @GET(SEARCH_LIST)
    BaseTask<RT<NewsListResponse>> searchNewsArticles(NewsKeyWordSearchRequest searchRequest);
    //搜索热词
    String SEARCH_HOT_WORD = "hot_word/list";
    @GET(SEARCH_HOT_WORD)
    BaseTask<RT<NewsHotSearchResponse>> getHotWords();
    String SUBMIT_SEARCH = "article/search/suggestion";
    /**
     * fetchSearchSuggestion and getSearchSuggestion below match in path, verb, request and
     * response.
     */
    @GET(SUBMIT_SEARCH)
    BaseTask<RT<NewsHotSearchResponse>> fetchSearchSuggestion(NewsKeyWordSearchRequest keyWordSearchRequest);
    @GET(SUBMIT_SEARCH)
    BaseTask<RT<NewsHotSearchResponse>> getSearchSuggestion(NewsKeyWordSearchRequest keyWordSearchRequest);
    String SEARCH_CONDITION = "article/search_param";
    /**
     * getSearchParams and getPostOptions both take no arguments and return
     * GetSearchConditionsResponse, and differ only in path.
     */
    @GET(SEARCH_CONDITION)
    BaseTask<RT<GetSearchConditionsResponse>> getSearchParams();
    //用于版聊 和话题的获取搜索条件
    String POST_OPTION_LIST = "article/post_option_list";
    @GET(POST_OPTION_LIST)
    BaseTask<RT<GetSearchConditionsResponse>> getPostOptions();
    //版聊和话题的帖子列表
    String POST_LIST = "article/post_list";
    /**
     * Takes the search bean NewsKeyWordSearchRequest rather than NewsListRequest, though it
     * returns the shared NewsListResponse.
     */
    @GET(POST_LIST)
    BaseTask<RT<NewsListResponse>> getPostList(NewsKeyWordSearchRequest searchRequest);
    //qukan
    String QUKANTV_COMMENT_LIST = "quklive/nativeapp/comment/list";
    //	item_id	String	Y 节目ID
    @GET(QUKANTV_COMMENT_LIST)
    BaseTask<RT<QukanCommentResponse>> getQukanComments(QukanCommentRequest commentRequest);
    //回复评论
    String QUKANTV_COMMENT_REPLY = "quklive/nativeapp/comment/reply";
    //	comment_id	String	Y 评论ID
    @POST(QUKANTV_COMMENT_REPLY)
    BaseTask<RT<MsgResponse>> replyQukanComment(QkCommentRequest commentRequest);
    //评论 回复
    String QUKANTV_COMMENT = "quklive/nativeapp/comment";
    //	item_id	String	Y 节目ID
    //	content	String	Y 评论内容
    //	reply_id	String	Y 回复评论ID
    @POST(QUKANTV_COMMENT)
    BaseTask<RT<MsgResponse>> postQukanComment(QkCommentRequest commentRequest);
    //获取点击播放对应的播放内容
    String QUKAN_M3U8_URL = "article/video/play";
    @POST(QUKAN_M3U8_URL)
    BaseTask<RT<GetWeatherDataResponse>> playNewsVideo(GetNewsVideoPlayRequest playRequest);
    //获取趣看节目
    String QUKAN_PROGRAM_LIST = "quklive/channel/item/list?id=%s&day=%s";
    /**
     * Two %s slots and two String parameters; the parameter order, channelId then day, matches the
     * slot order id then day in the query, so swapping the arguments swaps the values.
     */
    @GET(QUKAN_PROGRAM_LIST)
    BaseTask<RT<NewsQuKanProgramResponse>> getQukanItemList(String channelId, String day);
    //获取趣看节目详情
    String QUKAN_PROGRAM_DETAIL = "quklive/channel/item/play_url?item_id=%s";
    /**
     * One %s slot, filled by itemId, so no request bean is passed.
     */
    @GET(QUKAN_PROGRAM_DETAIL)
    BaseTask<RT<NewsQuKanProgramDetailResponse>> getQukanItemPlayUrl(String itemId);
    String QUKAN_PROGRAM_INFO = "quklive/channel/info?id=%s";
    /**
     * One %s slot for the channel id, passed as a plain String like the other slot-based paths.
     */
    @GET(QUKAN_PROGRAM_INFO)
    BaseTask<RT<NewsQuKanResponse>> getQukanChannelInfo(String quklivechannelid);
    //根据层级进行查找
    String SUB_AREA_LIST = "area/area_list";
    /**
     * Same request and response types as getLocalArea; only the path differs.
     */
    @GET(SUB_AREA_LIST)
    BaseTask<RT<OtherCityListResponse>> getAreaList(LocalFragmentRequest areaListRequest);
    //上传用户阅读时长
    String NEWS_READ_TIME = "article/read_time";
    @GET(NEWS_READ_TIME)
    BaseTask<RT<BaseResponse>> submitReadTime(ReadTimeRequest timeRequest);
    //获取城市当前天气信息
    String NEWS_WEATHER = "weather/tenant_weather";
    /**
     * Returns GetWeatherDataResponse for a GetWeatherDataRequest and sets no cache mode.
     */
    @GET(NEWS_WEATHER)
    BaseTask<RT<GetWeatherDataResponse>> getTenantWeather(GetWeatherDataRequest weatherRequest);
    //获取地方号菜单
    String LOCAL_NUMBER_MENU = "app_nav/local_number_classfications";
    /**
     * Same path string as NEWS_MORE_LOCAL_NUMBER, but the reply is typed as
     * SubmitCommunityAddressResponse.
     */
    @GET(LOCAL_NUMBER_MENU)
    BaseTask<RT<SubmitCommunityAddressResponse>> getLocalNumberClassifications();
    //获取地方号菜单对应的地方号
    String LOCAL_NUMBER_MENU_CONTENT = "article/channel_list";
    /**
     * The path string matches SUB_CHANNEL_LIST, but this binding returns
     * NewsLocalNumberDetailResponse and sets no cache mode.
     */
    @GET(LOCAL_NUMBER_MENU_CONTENT)
    BaseTask<RT<NewsLocalNumberDetailResponse>> getLocalNumberChannelList(NewsListRequest listRequest);
    //关注或取消关注地方号
    String ATTENTION_LOCAL_NUMBER_OR_UN_ATTENTION = "place/attention";
    /**
     * The single and batch calls both take AttentionLocalNumberRequest, while pushLocalNumber on
     * place/push takes PushLocalNumberRequest.
     */
    @POST(ATTENTION_LOCAL_NUMBER_OR_UN_ATTENTION)
    BaseTask<RT<BaseResponse>> attentionLocalNumber(AttentionLocalNumberRequest numberRequest);
    //批量关注或取消关注地方号
    String BATCH_ATTENTION_LOCAL_NUMBER = "place/batch_push";
    /**
     * Goes to place/batch_push with the same bean type as the single attention call, so the path
     * decides single or batch.
     */
    @POST(BATCH_ATTENTION_LOCAL_NUMBER)
    BaseTask<RT<BaseResponse>> batchPushLocalNumber(AttentionLocalNumberRequest notAttentionLocalNumberRequest);
    //获取关注列表
    String LOCAL_NUMBER_ATTENTION_LIST = "place/attention/list";
    /**
     * Returns NumberDetailAttentionBeanResponse rather than NewsListResponse, unlike the attention
     * article list.
     */
    @GET(LOCAL_NUMBER_ATTENTION_LIST)
    BaseTask<RT<NumberDetailAttentionBeanResponse>> getAttentionLocalNumbers(NewsLocalNumberAttentionListRequest attentionListRequest);
    String GET_HORIZONTAL_VIDEO_LIST = "article/video_list_more";
    /**
     * getVerticalVideoList and fetchVerticalVideoList below match in path, verb, request and
     * response.
     */
    @GET(GET_HORIZONTAL_VIDEO_LIST)
    BaseTask<RT<NewsListResponse>> getVerticalVideoList(NewsDetailVerticalVideoViewPagerRequest videoRequest);
    @GET(GET_HORIZONTAL_VIDEO_LIST)
    BaseTask<RT<NewsListResponse>> fetchVerticalVideoList(NewsDetailVerticalVideoViewPagerRequest videoRequest);
    String USER_CENTER_TOPIC_LIST = "article/dfh_channel_list";
    /**
     * Takes NewsListRequest and returns NewsListResponse with no cache mode.
     */
    @GET(USER_CENTER_TOPIC_LIST)
    BaseTask<RT<NewsListResponse>> getDfhChannelList(NewsListRequest listRequest);

    //获取 签名
    String FACE_LIVENESS_SIGN = "live_detection/init";
    @POST(FACE_LIVENESS_SIGN)
    BaseTask<RT<VerifyResponse>> initLiveDetection(@JSONPARAMS VerifyRequest verifyRequest);

    String DESCRIBE_LIVENESS = "live_detection/describe?certifyId=%s";
    /**
     * Takes certifyId through a %s slot in the query rather than through a bean.
     */
    @GET(DESCRIBE_LIVENESS)
    BaseTask<RT<VerifyResultResponse>> describeLiveDetection(String certifyId);
    //第三方 做任务 单独处理加分
    String USER_CENTER_DO_THIRD_PARTY_TASK = "user_center/do_third_task";
    //	exam_id	String	是	问卷ID
    @POST(USER_CENTER_DO_THIRD_PARTY_TASK)
    BaseTask<RT<BaseResponse>> doThirdPartyTask(GetQuKanDoTaskRequest doTaskRequest);
    //评论
    String USER_CENTER_COMMENT_SUBMIT = "forum/post_comment";
    /**
     * Returns CommentResponse, like createNewsComment and createNewsCommentV2, though it takes
     * CommunityCommentRequest.
     */
    @POST(USER_CENTER_COMMENT_SUBMIT)
    BaseTask<RT<CommentResponse>> postCommunityComment(CommunityCommentRequest commentRequest);
    //视频评论列表
    String USER_CENTER_COMMENT_GET = "forum/video/comment_list";
    //	id	Int	视频id
    //	category_id	Int	版块id（必传，应用在子视频时可传0）
    //	system_id	Int	系统id（必传）
    //	page_size	Int	每页数量
    //	page_index	Int	第几页（从1开始）
    //	is_hot	Int	热门列表传值（1），不传或其他则非热门列表
    @GET(USER_CENTER_COMMENT_GET)
    BaseTask<RT<NewsCommentResponse>> getCommunityVideoComments(GetNewsCommentRequest newsRequest);
    //视频列表
    String USER_CENTER_COMMENT_VIDEO_GET = "forum/video/list";
    //	category_id	Int	版块id（必传，应用在子视频时可传0）
    //	system_id	Int	系统id（必传）
    //	page_size	Int	每页数量
    //	page_index	Int	第几页（从1开始）
    //	is_hot	Int	热门列表传值（1），不传或其他则非热门列表
    //	sort_type	Int	排序类型，0或帖子id（用于分页排序）
    @GET(USER_CENTER_COMMENT_VIDEO_GET)
    BaseTask<RT<CommunityVideoListResponse>> getCommunityVideoList(CommunityVideoListRequest requestPar);
    /**
     * Matches getCommunityVideoList in path, verb, request and response.
     */
    @GET(USER_CENTER_COMMENT_VIDEO_GET)
    BaseTask<RT<CommunityVideoListResponse>> fetchCommunityVideoList(CommunityVideoListRequest requestPar);
    //发贴
    String USER_CENTER_COMMENT_VIDEO_SUBMIT = "forum/post_thread";
    //	sys_id	Int	系统id
    //	stype	String	视频类别: A/V
    //	forum_id	Int	版块id
    //	category_id	Int	分类id
    //	vtype	Int	类型: 1-视频/2-新闻/3-图片
    //	video_url	String	视频地址
    //	parent_id	Int	一级id
    //	image_info	String	图片base64 数组
    //	title	String	标题
    //	content	String	内容
    //	device_no	String	设备号
    //	media_type	String	视频类型: 横/竖
    //	source_id	String	视频id
    @POST(USER_CENTER_COMMENT_VIDEO_SUBMIT)
    BaseTask<RT<SubmitCommunityVideoResponse>> postCommunityThread(CommunitySubmitVideoRequest requestPar);
    //点赞
    String USER_CENTER_COMMENT_VIDEO_ZAN = "forum/like";
    //	thread_id	Int	0：点赞帖子 post_id：点赞评论
    //	post_id	Int	点赞评论的id
    //	user_id	Int	点赞人的id
    @POST(USER_CENTER_COMMENT_VIDEO_ZAN)
    BaseTask<RT<BaseResponse>> likeCommunityPost(CommunityZanRequest zanRequest);
    //举报
    String USER_CENTER_COMMENT_SUBMIT_VIDEO_REPORT = "forum/report";
    //	thread_id	Int	举报帖子的thread_id or 举报评论的post_id 举报视频为视频ID
    //	system_id	Int	应用编号
    //	user_id	Int	举报的用户
    //	stype	String	举报的内容类型 A-文章/V-视频
    //	report_reason	String	举报理由
    @POST(USER_CENTER_COMMENT_SUBMIT_VIDEO_REPORT)
    BaseTask<RT<BaseResponse>> reportVideo(ReportVideoRequest reportPar);
    //拉黑
    String USER_CENTER_COMMENT_SUBMIT_BLACK_PULL = "forum/pull_black";
    //	pull_user_id	Int	被拉黑的用户ID
    //	user_id	Int	拉黑操作人的用户id
    //	system_id	Int	应用编号
    //	category_id	Int	分类编号
    //	is_pull	Bool	是否拉黑
    @POST(USER_CENTER_COMMENT_SUBMIT_BLACK_PULL)
    BaseTask<RT<BaseResponse>> pullBlackUser(PullBlackRequest pullBlackRequest);

    String APP_CONFIG = "minus1floor/config";
    /**
     * Cache mode AFTER with no arguments; the article list below sets no cache mode.
     */
    @GET(APP_CONFIG)
    @MvpNetIsCache(cacheMode =MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<NewsUnderFloorResponse>> getUnderFloorConfig();

    String UNDER_FLOOR_NEWS_LIST = "minus1floor/article_list";
    /**
     * Takes NewsListRequest and returns NewsListResponse, like the channel lists, but sets no
     * cache mode.
     */
    @GET(UNDER_FLOOR_NEWS_LIST)
    BaseTask<RT<NewsListResponse>> getUnderFloorArticleList(NewsListRequest listRequest);


    //首页身份选择保存
    //tenant_id	int	是	联盟ID
    //area_id	int	是	新闻首页默认的区域ID
    //type	int	是	类型：1新闻首页默认身份首页 2新闻首页默认身份二楼
    String UPDATE_SUBORDINATE_AREA = "area/update";
    /**
     * A POST whose result is only BaseResponse, so no updated area data comes back in a typed
     * form.
     */
    @POST(UPDATE_SUBORDINATE_AREA)
    BaseTask<RT<BaseResponse>> updateSubordinateArea(SaveChooseSubordinateRequest request);


    //首页tab选择保存
    //batch_sub 用户要订阅的app_nav，多个用逗号分隔
    //batch_cancel_sub 用户要取消订阅的app_nav，逗号分隔多个
    //type	int 1--新闻首页 2--我-有新闻
    String UPDATE_USER_APP_NAV = "app_nav/update_by_user";
    /**
     * Takes BatchSubscribeRequest and returns only BaseResponse.
     */
    @POST(UPDATE_USER_APP_NAV)
    BaseTask<RT<BaseResponse>> updateUserAppNav(BatchSubscribeRequest request);
}

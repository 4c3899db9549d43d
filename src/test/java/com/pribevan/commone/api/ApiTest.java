/*
 * Exercises the Api interface against a local stub server seeded from a JSON file, under
 * Robolectric. answers hands each task to CreateTaskFactory with a callback that collects either
 * parsed data or failure codes. It then drives the main looper until the expected number of
 * answers has arrived. Stopping the server partway through a test reveals the cache policies:
 * cached answers before network ones, network answers falling back to the cache, only successes
 * being cached, and reads from the cache alone. start runs before each test and points the base
 * URL at the server's port.
 */
package com.pribevan.commone.api;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.core.network.BaseTask;
import com.core.network.api.ApiCall;
import com.pribevan.community.request.CommunitySubmitVideoRequest;
import com.pribevan.community.request.CommunityVideoListRequest;
import com.pribevan.community.response.CommunityVideoListResponse;
import com.pribevan.community.response.SubmitCommunityVideoResponse;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.stubs.server.StubServer;
import com.pribevan.subordinate.request.SaveChooseSubordinateRequest;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.ApiFactory;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_local.request.GetNewsLocalTabRequest;
import com.pribevan.xsb_local.response.OtherCityListResponse;
import com.pribevan.xsb_news.bean.VerifyRequest;
import com.pribevan.xsb_news.bean.VerifyResponse;
import com.pribevan.xsb_news.bean.VerifyResultResponse;
import com.pribevan.xsb_news.request.BatchSubscribeRequest;
import com.pribevan.xsb_news.request.NewsListRequest;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news.response.NewsTabResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    private final Api api = ApiFactory.create(Api.class);
    private StubServer server;

    @Before
    public void start() throws Exception {
        // The base URL uses the port the server reports, so the tests never assume a fixed port.
        server = StubServer.start(0, "stubs/server/seed.json");
        CreateTaskFactory.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The answers to task: its data (parsed into Api's type) or the failure code, in order. */
    static List<Object> answers(BaseTask<?> task, int count) throws InterruptedException {
        List<Object> answers = new ArrayList<>();
        // A success adds the parsed data object. The method marked isSuccess = false adds the
        // Integer code, so one list can mix data and codes, and the tests tell them apart by type.
        CreateTaskFactory.createTask(task, new NetCallBack() {
            @Override
            public boolean onSuccess(ApiCall call, Object data) {
                return answers.add(data);
            }

            @MvpNetResult(isSuccess = false)
            public void fail(String message, int code) {
                answers.add(code);
            }
        });
        // Polls for up to 500 rounds of 10 ms, about 5 s, and idles the main looper each round so
        // callbacks posted there can run. It stops as soon as count answers are in.
        for (int i = 0; i < 500 && answers.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // One more wait and idle catches any answer beyond count. The assertion then fails on an
        // unexpected extra answer, such as a cached answer followed by a network one.
        Thread.sleep(100);
        shadowOf(getMainLooper()).idle();
        assertEquals(count, answers.size());
        return answers;
    }

    /**
     * For tasks that must answer exactly once.
     */
    static Object answer(BaseTask<?> task) throws InterruptedException {
        return answers(task, 1).get(0);
    }

    private static CommunitySubmitVideoRequest thread(int category, String title) {
        CommunitySubmitVideoRequest request = new CommunitySubmitVideoRequest();
        request.category_id = category;
        request.title = title;
        return request;
    }

    private static String names(Object navs) {
        return ((NewsTabResponse) navs).list.stream().map(nav -> nav.name).collect(Collectors.joining(","));
    }

    private static String areas(Object areas) {
        return ((OtherCityListResponse) areas).list.stream().map(area -> area.name).collect(Collectors.joining(","));
    }

    private Object chooseArea(int areaId) throws InterruptedException {
        SaveChooseSubordinateRequest request = new SaveChooseSubordinateRequest();
        request.area_id = areaId;
        request.type = 1;
        return answer(api.updateSubordinateArea(request));
    }

    @Test
    public void formAndJsonPostsCreate_getListsThem_percentSCallFindsOne() throws Exception {
        // The stub assigns post ids in order 1, 2, 3. Category 5 holds "a" (id 1) and "c" (id 3),
        // so page 2 at one item per page is "c" with id 3.
        assertEquals("1", ((SubmitCommunityVideoResponse) answer(api.postCommunityThread(thread(5, "a")))).id);
        answer(api.postCommunityThread(thread(6, "b")));
        answer(api.postCommunityThread(thread(5, "c")));
        CommunityVideoListRequest list = new CommunityVideoListRequest();
        list.category_id = 5;
        list.page_size = 1;
        list.page_index = 2;
        CommunityVideoListResponse page = (CommunityVideoListResponse) answer(api.getCommunityVideoList(list));
        assertEquals(1, page.list.size());
        assertEquals("3", page.list.get(0).id);
        assertEquals("c", page.list.get(0).title);

        // Two detections are started and then queried in reverse order, which checks that each
        // certifyId is looked up on its own.
        String first = ((VerifyResponse) answer(api.initLiveDetection(new VerifyRequest()))).certifyId;
        String second = ((VerifyResponse) answer(api.initLiveDetection(new VerifyRequest()))).certifyId;
        assertEquals(second, ((VerifyResultResponse) answer(api.describeLiveDetection(second))).certifyId);
        assertEquals(first, ((VerifyResultResponse) answer(api.describeLiveDetection(first))).certifyId);
    }

    @Test
    public void first_answersFromCacheThenFromNetwork() throws Exception {
        // The first read yields a single answer. After nav entries 2 and 3 are cancelled, a read
        // answers twice: the cached three-name list first, then the network's one-name list. With
        // the server stopped, the cached list comes first and then failure code -1.
        assertEquals("推荐,本地,视频", names(answer(api.getAppNavList())));
        BatchSubscribeRequest cancel = new BatchSubscribeRequest();
        cancel.batch_cancel_sub = "2,3";
        cancel.type = 1;
        answer(api.updateUserAppNav(cancel));
        List<Object> twice = answers(api.getAppNavList(), 2);
        assertEquals("推荐,本地,视频", names(twice.get(0)));
        assertEquals("推荐", names(twice.get(1)));
        server.stop();
        twice = answers(api.getAppNavList(), 2);
        assertEquals("推荐", names(twice.get(0)));
        assertEquals(-1, twice.get(1));
    }

    @Test
    public void after_fallsBackToCacheWhenNetworkFails() throws Exception {
        // The network answer is cached, so the same list is returned after the server stops.
        assertEquals("浙江,杭州,宁波,西湖区", areas(answer(api.getAreaListAll())));
        server.stop();
        assertEquals("浙江,杭州,宁波,西湖区", areas(answer(api.getAreaListAll())));
    }

    @Test
    public void onlyIfSuccess_cachesSuccessfulAnswersOnly() throws Exception {
        // Choosing area 330100 gives a successful cached read. Choosing 999 makes the read fail
        // with code 3. That failure is not cached, so after the server stops the earlier success
        // comes back.
        chooseArea(330100);
        assertEquals("西湖区", areas(answer(api.getAreaNavCached(new GetNewsLocalTabRequest()))));
        chooseArea(999);
        assertEquals(3, answer(api.getAreaNavCached(new GetNewsLocalTabRequest())));
        server.stop();
        assertEquals("西湖区", areas(answer(api.getAreaNavCached(new GetNewsLocalTabRequest()))));
    }

    @Test
    public void onlyToCache_answersFromCacheAloneOnceItHoldsOne() throws Exception {
        // The first cache-only read reaches the network because the cache is empty. After the
        // server stops, the same two articles come from the cache, while the uncached call fails
        // with -1.
        NewsListResponse articles = (NewsListResponse) answer(api.getChannelListFromCache(new NewsListRequest()));
        assertEquals("今日要闻", articles.list.get(0).doc_title);
        server.stop();
        NewsListResponse cached = (NewsListResponse) answer(api.getChannelListFromCache(new NewsListRequest()));
        assertEquals(2, cached.list.size());
        assertEquals(-1, answer(api.getChannelList(new NewsListRequest())));
    }
}

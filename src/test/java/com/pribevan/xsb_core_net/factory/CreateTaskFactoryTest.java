/*
 * Checks how CreateTaskFactory delivers a task's outcome to a NetCallBack, against a local
 * StubServer that is seeded from a JSON file and restarted before each test. Each test passes a
 * request from the api proxy to createTask. It then calls await, which alternates short sleeps
 * with idling the Robolectric main looper until the shared log holds the expected number of lines.
 * Handlers are chosen by the MvpNetResult annotation's isSuccess flag and request code, and each
 * log line records which handler ran and with what argument.
 */
package com.pribevan.xsb_core_net.factory;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.core.network.BaseTask;
import com.core.network.api.ApiCall;
import com.pribevan.commone.api.Api;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.stubs.server.StubServer;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.bean.VerifyRequest;
import com.pribevan.xsb_news.bean.VerifyResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreateTaskFactoryTest {
    /**
     * Each call on api yields a BaseTask for that endpoint, which the tests pass to createTask;
     * the third test passes the same task object twice.
     */
    private final Api api = ApiFactory.create(Api.class);
    /**
     * Written by the callBack handlers and drained by await, so each assertion sees only the lines
     * logged since the previous await.
     */
    private final List<String> log = new ArrayList<>();
    private StubServer server;
    private String url;

    @Before
    public void start() throws Exception {
        // The server is given port 0 and the URL is built from port(), so each run uses whatever
        // port the server reports rather than a fixed one.
        server = StubServer.start(0, "stubs/server/seed.json");
        url = "http://127.0.0.1:" + server.port() + "/";
        // The base URL is a static setting, so it is reset here before every test; the second test
        // points it at a wrong path partway through.
        CreateTaskFactory.setBaseUrl(url);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Polls up to 500 rounds of 10 ms, about 5 s, until count lines arrive. It then waits 100 ms
     * more and idles once, so a delivery beyond count is caught and fails the caller's equality
     * check. With count 0 the loop exits at once and only that last wait runs, which is how the
     * cancel check sees that nothing arrives.
     */
    private List<String> await(int count) throws InterruptedException {
        for (int i = 0; i < 500 && log.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        Thread.sleep(100);
        shadowOf(getMainLooper()).idle();
        List<String> lines = new ArrayList<>(log);
        log.clear();
        return lines;
    }

    /** Logs what reaches each handler: request code 1 on success, code 0 on success and failure (boxed code). */
    private final NetCallBack callBack = new NetCallBack() {
        // Has no isSuccess argument, yet the first test expects it to run on success alongside
        // successText, so the same body reaches both a VerifyResponse and the raw JSON String.
        @MvpNetResult(netRequestCode = 1)
        public void success(VerifyResponse response) {
            log.add("1 bean " + response.certifyId);
        }

        @MvpNetResult(isSuccess = true, netRequestCode = 1)
        public void successText(String response) {
            log.add("1 text " + response);
        }

        @MvpNetResult(isSuccess = false, netRequestCode = 1)
        public void fail1(String message, int code) {
            log.add("1 fail");
        }

        // Request code left at its default; the first test shows it runs for code 0 and not for
        // code 1.
        @MvpNetResult
        public void success(BaseResponse response) {
            log.add("0 success");
        }

        @MvpNetResult(isSuccess = false)
        public void fail(String message, Integer code) {
            log.add("0 fail " + message + " " + code);
        }
    };

    @Test
    public void routesByIsSuccessAndRequestCode_parsingIntoEachParameterType() throws Exception {
        // Request code 1 should reach both code-1 success handlers, and neither the code-1 failure
        // handler nor the code-0 handlers.
        CreateTaskFactory.createTask(callBack, api.initLiveDetection(new VerifyRequest()), 1);
        List<String> lines = await(2);
        // The two handlers' order isn't fixed, so natural ordering is applied, which puts "1 bean"
        // before "1 text".
        lines.sort(null);
        assertEquals(List.of("1 bean certify-1", "1 text {\"certifyId\":\"certify-1\"}"), lines);
        // The same request under code 0 reaches only the BaseResponse handler.
        CreateTaskFactory.createTask(callBack, api.initLiveDetection(new VerifyRequest()), 0);
        assertEquals(List.of("0 success"), await(1));
    }

    @Test
    public void failsOnEnvelopeCode_httpError_andNetworkFailure() throws Exception {
        // The stub answers certify-9 with an error envelope; its message and code 2 are passed to
        // fail even though the HTTP exchange itself succeeded.
        CreateTaskFactory.createTask(callBack, api.describeLiveDetection("certify-9"), 0);
        assertEquals(List.of("0 fail 认证不存在 2"), await(1));
        // An extra path segment makes the server answer 404, which arrives as message "HTTP 404"
        // with code 404.
        CreateTaskFactory.setBaseUrl(url + "elsewhere/");
        CreateTaskFactory.createTask(callBack, api.initLiveDetection(new VerifyRequest()), 0);
        assertEquals(List.of("0 fail HTTP 404 404"), await(1));
        // With the server gone the connection fails, which is reported as code -1 with a fixed
        // message.
        server.stop();
        CreateTaskFactory.createTask(callBack, api.describeLiveDetection("certify-1"), 0);
        assertEquals(List.of("0 fail 网络连接失败 -1"), await(1));
    }

    @Test
    public void taskAndCallBack_offersTaskTypedDataToOnSuccess_cancelStopsDelivery() throws Exception {
        BaseTask<?> task = api.initLiveDetection(new VerifyRequest());
        // This overload takes no request code. onSuccess receives the data already parsed as the
        // task's response type and returns false, after which the annotated handler still runs, in
        // that order.
        CreateTaskFactory.createTask(task, new NetCallBack() {
            @Override
            public boolean onSuccess(ApiCall call, Object data) {
                log.add("onSuccess " + ((VerifyResponse) data).certifyId);
                return false;
            }

            @MvpNetResult
            public void success(VerifyResponse response) {
                log.add("success " + response.certifyId);
            }
        });
        assertEquals(List.of("onSuccess certify-1", "success certify-1"), await(2));
        // Cancelling straight after createTask must keep every handler from running; await(0) then
        // returns an empty list.
        CreateTaskFactory.createTask(task, callBack).cancel();
        assertEquals(List.of(), await(0));
    }
}

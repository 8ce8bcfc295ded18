/*
 * Drives BaseApi.request end to end. A Service declared here asks Retrofit for a
 * Result<BaseResponse> at any URL, Api hands that observable to request together with a Recorder,
 * and the LoopbackServer supplies the status and body. setUp re-runs HttpManager.init and opens a
 * new server before each test, and tearDown stops it. The get helper pumps the Robolectric main
 * looper until the Recorder sees a callback. The cases cover a state of "200", another state, an
 * HTTP 401 and a refused connection.
 */
package com.welnotix.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welnotix.base.base.BaseApplication;
import com.welnotix.base.entity.BaseResponse;
import com.welnotix.base.entity.User;
import com.welnotix.base.manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;

import io.reactivex.Observable;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Requests go through HttpManager's Retrofit and BaseApi.request to a loopback server, and the
 * outcome reaches the BaseSubscriber on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseSubscriberTest {

    interface Service {
        @GET
        Observable<Result<BaseResponse>> get(@Url String url);
    }

    static class Api extends BaseApi {
        static void get(String url, BaseSubscriber<BaseResponse> subscriber) {
            request(getService(Service.class).get(url), subscriber);
        }
    }

    /**
     * Records whichever callback arrives; each callback sets done last, so once get sees done the
     * other fields are already filled in.
     */
    static class Recorder extends BaseSubscriber<BaseResponse> {
        volatile boolean done;
        BaseResponse success;
        int code;
        String message;

        @Override
        public void onSuccess(BaseResponse response) {
            success = response;
            done = true;
        }

        @Override
        public void onFailed(int code, String msg) {
            this.code = code;
            this.message = msg;
            done = true;
        }
    }

    private LoopbackServer server;

    @Before
    public void setUp() throws Exception {
        HttpManager.getInstance().init();
        server = new LoopbackServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls for up to ten seconds: each pass idles the main looper so posted callbacks run, then
     * sleeps 10 ms to give the network thread time. On timeout it returns the Recorder unfinished,
     * and the asserts then fail on its default fields, such as a null success or a code of 0.
     */
    private Recorder get(String url) throws InterruptedException {
        Recorder recorder = new Recorder();
        Api.get(url, recorder);
        long end = System.currentTimeMillis() + 10_000;
        while (!recorder.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return recorder;
    }

    @Test
    public void successStateCallsOnSuccess() throws Exception {
        // state is a string in the JSON, and the test expects "200" to be the value that counts as
        // success.
        server.body = "{\"state\":\"200\",\"message\":\"ok\"}";

        Recorder recorder = get(server.url("/recipes"));

        assertEquals("200", recorder.success.getState());
    }

    @Test
    public void otherStateCallsOnFailedWithItsCodeAndMessage() throws Exception {
        // The test expects state "500" to reach onFailed as the int 500, with the message passed
        // through unchanged.
        server.body = "{\"state\":\"500\",\"message\":\"服务繁忙\"}";

        Recorder recorder = get(server.url("/recipes"));

        assertNull(recorder.success);
        assertEquals(500, recorder.code);
        assertEquals("服务繁忙", recorder.message);
    }

    @Test
    public void unauthorizedResetsTheUser() throws Exception {
        // Logs a user in first so the test can show that a 401 response logs them out again.
        UserManager.getInstance().setUser(new User("u1", "13800000000", "token-1"));
        // The body stays "{}", so only the HTTP status marks this response as a failure.
        server.status = 401;

        Recorder recorder = get(server.url("/usr/collect"));

        assertEquals(401, recorder.code);
        assertEquals("授权已过期", recorder.message);
        assertFalse(UserManager.getInstance().isLogin());
        assertNull(UserManager.getInstance().getUser());
    }

    @Test
    public void connectErrorIsReportedAsNetworkFailure() throws Exception {
        int closedPort;
        // Binding to port 0 takes a free port, and the socket closes when the try block ends, so
        // the request below should be refused and reported as -5000.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }

        Recorder recorder = get("http://127.0.0.1:" + closedPort + "/recipes");

        assertEquals(-5000, recorder.code);
        assertEquals("网络异常", recorder.message);
    }
}

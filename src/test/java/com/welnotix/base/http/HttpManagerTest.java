/*
 * Checks what HttpManager's OkHttpClient adds to every request. It sends raw OkHttp calls to the
 * LoopbackServer and reads the URI and headers the server recorded. Each test gets a freshly
 * initialised manager and a new server. send blocks until the response arrives, so lastUri and
 * lastHeaders belong to that call when the asserts run.
 */
package com.welnotix.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.welnotix.base.base.BaseApplication;
import com.welnotix.base.entity.User;
import com.welnotix.base.manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Every request of HttpManager's client carries the common query parameters and headers; the
 * Authorization header only while a user is logged in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HttpManagerTest {

    private LoopbackServer server;
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        HttpManager.getInstance().init();
        // The cast assumes Retrofit's call factory is the OkHttpClient itself, so calls made here
        // get the same added parameters and headers as app requests.
        client = (OkHttpClient) HttpManager.getInstance().getRetrofit().callFactory();
        server = new LoopbackServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void send() throws Exception {
        // execute is synchronous, and close releases the response body once the server has
        // recorded the request.
        client.newCall(new Request.Builder().url(server.url("/public/list.shtml?page=0")).build()).execute().close();
    }

    @Test
    public void addsCommonQueryParametersAndHeaders() throws Exception {
        send();

        // Rebuilds an HttpUrl from only the raw query so that queryParameter decodes each value;
        // the path does not matter here.
        HttpUrl url = HttpUrl.get(server.url("/") + "?" + server.lastUri.getRawQuery());
        String machine = HttpParamsUtil.getMachine();
        String packageName = BaseApplication.getInstance().getPackageName();
        assertEquals("0", url.queryParameter("page"));
        assertEquals(machine, url.queryParameter("machine"));
        assertEquals(Build.MODEL, url.queryParameter("device"));
        assertEquals("2", url.queryParameter("terminal"));
        assertEquals(packageName, url.queryParameter("app"));
        assertEquals(packageName, url.queryParameter("appid"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), url.queryParameter("systemversion"));
        // Tag is expected as 32 lowercase hex digits, a dot and then digits, both in the query
        // here and in the header below.
        assertTrue(url.queryParameter("Tag").matches("[0-9a-f]{32}\\.\\d+"));

        assertEquals(machine, server.lastHeaders.getFirst("machine"));
        assertEquals("2", server.lastHeaders.getFirst("terminal"));
        assertEquals(packageName, server.lastHeaders.getFirst("app"));
        assertTrue(server.lastHeaders.getFirst("Tag").matches("[0-9a-f]{32}\\.\\d+"));
        // appid is expected only as a query parameter, not as a header.
        assertNull(server.lastHeaders.getFirst("appid"));
    }

    /**
     * Login state is checked on each request: logging in adds the user's token as Authorization,
     * and resetUser removes it again.
     */
    @Test
    public void sendsAuthorizationOnlyWhenLoggedIn() throws Exception {
        send();
        assertNull(server.lastHeaders.getFirst("Authorization"));

        UserManager.getInstance().setUser(new User("u1", "13800000000", "token-1"));
        send();
        assertEquals("token-1", server.lastHeaders.getFirst("Authorization"));

        UserManager.getInstance().resetUser();
        send();
        assertNull(server.lastHeaders.getFirst("Authorization"));
    }
}

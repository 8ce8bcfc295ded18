package cn.belrivel.jiachangcai.support.api;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.welnotix.base.entity.BaseResponse;
import com.welnotix.base.http.BaseSubscriber;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import recipeserver.RecipeServer;

/**
 * Starts the recipe server stand-in in-process for a test class, points the app's client at it
 * through recipe.server, and runs an API call to the end: what its subscriber got, and the request
 * the server logged for it.
 */
public class RecipeServerRule extends ExternalResource {

    private RecipeServer server;
    private HttpServer emptyServer;

    /** What a subscriber was handed: the bean on success, else the failure's code and message. */
    public static class Outcome<T> {
        public T bean;
        public Integer code;
        public String message;
        boolean done;
    }

    @Override
    protected void before() throws Throwable {
        server = RecipeServer.start(0);
        System.setProperty("recipe.server", server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty("recipe.server");
        server.stop();
        if (emptyServer != null) {
            emptyServer.stop(0);
        }
    }

    /** From now on the app is answered {} (no state, no data) to every request; the paths it asked, in order. */
    public List<String> answerEmpty() throws IOException {
        List<String> paths = new CopyOnWriteArrayList<>();
        emptyServer = startEmpty(paths);
        return paths;
    }

    /** A server answering {} to every request and noting each path in paths; recipe.server points at it. */
    public static HttpServer startEmpty(List<String> paths) throws IOException {
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", ex -> {
            paths.add(ex.getRequestURI().getPath());
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("{}".getBytes());
            ex.close();
        });
        empty.start();
        System.setProperty("recipe.server", "http://127.0.0.1:" + empty.getAddress().getPort());
        return empty;
    }

    public <T extends BaseResponse> Outcome<T> call(Consumer<BaseSubscriber<T>> api) {
        return call(200, api);
    }

    public <T extends BaseResponse> Outcome<T> call(int successCode, Consumer<BaseSubscriber<T>> api) {
        Outcome<T> outcome = new Outcome<>();
        api.accept(new BaseSubscriber<T>((Activity) null, successCode) {
            @Override
            public void onSuccess(T t) {
                outcome.bean = t;
                outcome.done = true;
            }

            @Override
            public void onFailed(int code, String msg) {
                outcome.code = code;
                outcome.message = msg;
                outcome.done = true;
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        while (!outcome.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer reached the subscriber", outcome.done);
        return outcome;
    }

    /** The last logged request to this path: method, host, path and query, body, auth and the answer. */
    public String request(String path) {
        List<String> log = server.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).contains("127.0.0.1:") && log.get(i).contains(path + "?")) {
                return log.get(i);
            }
        }
        throw new AssertionError("no request to " + path + " in " + log);
    }

    /** The verify code the server printed for the last code it issued. */
    public String lastVerifyCode() {
        List<String> log = server.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith("verify code for mobile ")) {
                return log.get(i).substring(log.get(i).lastIndexOf(' ') + 1);
            }
        }
        throw new AssertionError("no verify code in " + log);
    }
}

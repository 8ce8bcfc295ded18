/*
 * Talks to the ad server over the app's shared HTTP client. newCall builds a GET under the
 * Retrofit base URL that carries the slot's type and index. getPlatformAdPosIds fetches the slot's
 * platform list, parses it and reports it on the main thread. upAdReqPosition sends a report and
 * ignores the answer. Both public methods give up at once when the client has no Retrofit
 * instance.
 */
package com.belrivel.adsdk.support.net;

import android.os.Handler;
import android.os.Looper;

import com.brisafen.http.net.disposables.Disposable;
import com.google.gson.Gson;
import com.welnotix.base.http.HttpManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The ad server: which platforms an ad slot tries, and the report of that list.
 */
public class AdApi {
    private static final String AD_POSITION = "api/ad/position";
    private static final String AD_REQ_POSITION = "api/ad/reqPosition";
    /**
     * Results are posted to the main thread because OkHttp runs its callbacks on worker threads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Call newCall(String path, String adType, int index, String platforms) {
        // The path is resolved against the base URL; the type and index are always sent as query
        // parameters.
        HttpUrl.Builder url = HttpManager.getInstance().getRetrofit().baseUrl().newBuilder(path)
                .addQueryParameter("adType", adType)
                .addQueryParameter("index", String.valueOf(index));
        // When platforms is null the parameter is left off entirely, as in the position fetch.
        if (platforms != null) {
            url.addQueryParameter("platforms", platforms);
        }
        return HttpManager.getInstance().getRetrofit().callFactory()
                .newCall(new Request.Builder().url(url.build()).build());
    }

    public static <T> void getPlatformAdPosIds(String adType, int index, BaseHttpCallback<T> callback) {
        if (HttpManager.getInstance().getRetrofit() == null) {
            // This error is reported on the calling thread, unlike the posted results below, and
            // onStart is not called in this case.
            callback.error(-1, "网络未初始化");
            return;
        }
        final Call call = newCall(AD_POSITION, adType, index, null);
        // The handle is given to the caller before enqueue, so the request can be cancelled at any
        // point; cancelling also silences both result callbacks.
        callback.onStart(new Disposable() {
            @Override
            public void dispose() {
                call.cancel();
            }

            @Override
            public boolean isDisposed() {
                return call.isCanceled();
            }
        });
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // A failure caused by dispose stays silent, so the caller gets no error after
                // cancelling.
                if (!c.isCanceled()) {
                    MAIN.post(() -> callback.error(-1, e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                // try-with-resources closes the body on every path, including the early failure
                // return.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // A non-2xx status or a missing body goes down the same error path; e.g. a
                        // 404 reports "HTTP 404".
                        onFailure(c, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // Parsing runs on the worker thread; only the finished object is posted.
                    T data = new Gson().fromJson(body.string(), callback.getDataClass());
                    if (!c.isCanceled()) {
                        MAIN.post(() -> callback.success(data));
                    }
                } catch (RuntimeException e) {
                    // Gson's parse errors are runtime exceptions, so a bad body also ends in
                    // error().
                    onFailure(c, new IOException(e));
                }
            }
        });
    }

    /**
     * Report only: no result reaches the caller, and failures are dropped.
     */
    public static void upAdReqPosition(String adType, int index, String platforms) {
        if (HttpManager.getInstance().getRetrofit() == null) {
            return;
        }
        newCall(AD_REQ_POSITION, adType, index, platforms).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response frees the connection even though the body is never read.
                response.close();
            }
        });
    }
}

/*
 * Single entry point of the feedback module. One shared instance holds the config passed to init
 * and one OkHttpClient. openFeedBack starts FeedbackActivity with the user id, and that page calls
 * submit, which posts the form fields together with the config's app id, machine and version and
 * returns the raw response text. Until init runs, submit uses a config built with no setters.
 */
package cn.belrivel.xcsufeedback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.belrivel.xcsufeedback.support.XCUSConfig;
import cn.belrivel.xcsufeedback.ui.FeedbackActivity;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 意见反馈SDK：打开反馈页，把反馈内容提交到反馈接口
 */
public class XCSUFeedbackSDK {

    public static final String FEEDBACK_URL = "https://api.recipeapp.example/pub/feedback/submit";

    private static final XCSUFeedbackSDK INSTANCE = new XCSUFeedbackSDK();

    private final OkHttpClient client = new OkHttpClient();
    /**
     * init replaces this config as a whole.
     */
    private XCUSConfig config = new XCUSConfig.Builder().build();

    public static XCSUFeedbackSDK instance() {
        return INSTANCE;
    }

    public void init(Application application, XCUSConfig config) {
        this.config = config;
    }

    public XCUSConfig getConfig() {
        return config;
    }

    public static void openFeedBack(Context context, String userId) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra(FeedbackActivity.KEY_USER_ID, userId);
        // Outside an Activity, the platform needs FLAG_ACTIVITY_NEW_TASK to start one.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 提交一条反馈（在子线程调用）；返回接口的应答
     */
    public String submit(String userId, String content, String contact) throws IOException {
        // execute below blocks on the network, so this method must not run on the main thread. A
        // null userId is sent as 0.
        FormBody body = new FormBody.Builder()
                .add("appId", config.getAppId())
                .add("machine", config.getMachine())
                .add("version", config.getVersion())
                .add("userId", userId == null ? "0" : userId)
                .add("content", content)
                .add("contact", contact)
                .build();
        HttpUrl url = HttpUrl.get(FEEDBACK_URL);
        // 设置了recipe.server（如 http://127.0.0.1:8090）时发往它，路径不变
        HttpUrl server = HttpUrl.parse(System.getProperty("recipe.server", ""));
        // Only the scheme, host and port come from the override, and the path of FEEDBACK_URL is
        // kept. If the property is missing or cannot be parsed, server is null and the fixed
        // address is used.
        if (server != null) {
            url = url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
        }
        // try-with-resources closes the response after its body is read. An I/O failure propagates
        // as IOException, while a non-2xx status still returns its body text.
        try (okhttp3.Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            return response.body() == null ? "" : response.body().string();
        }
    }
}

/*
 * Singleton entry point of the recipe search. The host app calls init, then search and
 * removeCurrMask; these go to the attached RecipeSearchFragment, or for search are held until a
 * fragment attaches. attach and detach pick the one fragment that receives these calls. getConfig,
 * getCallback and get all read the config stored by init, so init must run before any of them. get
 * builds a GET request to the search server with the app's identity, runs it on OkHttp's own
 * threads and hands the parsed JSON, or null, back on the main thread.
 */
package com.belrivel.recipesearch;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.belrivel.recipesearch.callback.RecipeSearchCallback;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 菜谱搜索SDK：搜索页（RecipeSearchFragment，放在宿主布局里）、它的请求和App的回调
 */
public class RecipeSearchSdk {

    static final String BASE_URL = "https://api.recipeapp.example";
    static final String IMAGE_URL = "http://pic.imagehost.example/web/";

    /**
     * Created eagerly, so every caller shares the fields below.
     */
    private static final RecipeSearchSdk INSTANCE = new RecipeSearchSdk();

    /**
     * One client for all requests, so they share its connection pool and dispatcher threads.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper so answers from get reach callers on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Application application;
    private RecipeSearchConfig config;
    private RecipeSearchFragment searchView;
    /**
     * Only the latest keyword searched before a fragment attaches is kept; each earlier one is
     * overwritten.
     */
    private String pendingKeyword;

    public static RecipeSearchSdk getInstance() {
        return INSTANCE;
    }

    public void init(Application application, RecipeSearchConfig config) {
        this.application = application;
        this.config = config;
    }

    /**
     * 搜索关键词；搜索页还没建好时先记下，建好后再搜
     */
    public void search(String keyword) {
        if (searchView != null) {
            searchView.search(keyword);
        } else {
            pendingKeyword = keyword;
        }
    }

    /**
     * 去掉当前结果上的遮罩
     */
    public void removeCurrMask() {
        if (searchView != null) {
            searchView.removeMask();
        }
    }

    RecipeSearchConfig getConfig() {
        return config;
    }

    RecipeSearchCallback getCallback() {
        return config.getRecipeSearchCallback();
    }

    void attach(RecipeSearchFragment view) {
        searchView = view;
        if (pendingKeyword != null) {
            String keyword = pendingKeyword;
            // Cleared before searching so a later attach does not run the same keyword again.
            pendingKeyword = null;
            view.search(keyword);
        }
    }

    void detach(RecipeSearchFragment view) {
        // Only the currently attached fragment can clear the field, so a late detach of an older
        // fragment leaves a newer one in place.
        if (searchView == view) {
            searchView = null;
        }
    }

    interface Answer {
        /** The JSON body on success, null on any failure. */
        void onAnswer(JsonObject body);
    }

    /**
     * GET on the search server (the recipe.server setting, when set, stands for its host), with the
     * app's identity; the answer comes back on the main thread.
     */
    void get(String path, Map<String, String> query, Answer answer) {
        // encodedPath below replaces any path of this URL, so recipe.server only changes scheme,
        // host and port; path must start with a slash. Example: path /search with query
        // {keyword=egg} gives BASE_URL/search?keyword=egg&appid=…
        HttpUrl server = HttpUrl.parse(System.getProperty("recipe.server", BASE_URL));
        HttpUrl.Builder url = server.newBuilder().encodedPath(path);
        for (Map.Entry<String, String> entry : query.entrySet()) {
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }
        RecipeSearchCallback callback = getCallback();
        url.addQueryParameter("appid", callback.getAppId());
        // userId and machine are left out when the callback returns null; appid is always added.
        addParam(url, "userId", callback.getUserId(application));
        addParam(url, "machine", callback.getMachineId(application));
        Request.Builder request = new Request.Builder().url(url.build());
        String auth = callback.getAuth(application);
        if (auth != null) {
            request.header("Authorization", auth);
        }
        // enqueue runs the call off the main thread, so both callbacks re-post their result to
        // mainHandler.
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> answer.onAnswer(null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JsonObject body = null;
                try {
                    // A missing body or text that is not a JSON object throws here and yields
                    // null. The answer depends on the state field, not on the HTTP status code.
                    JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    // getAsString accepts state as the string "200" or the number 200; any other
                    // state gives null.
                    body = json.has("state") && "200".equals(json.get("state").getAsString()) ? json : null;
                } catch (RuntimeException ignored) {
                } finally {
                    // Closes the response whether or not parsing succeeded, releasing its
                    // connection.
                    response.close();
                }
                // Copied into a final local because the lambda can only capture effectively final
                // variables.
                JsonObject result = body;
                mainHandler.post(() -> answer.onAnswer(result));
            }
        });
    }

    private static void addParam(HttpUrl.Builder url, String name, String value) {
        if (value != null) {
            url.addQueryParameter(name, value);
        }
    }
}

/*
 * Builds the three news requests as Retrofit GET calls with query maps and passes each one to the
 * shared request helper with the caller's subscriber. The channel and list requests carry the
 * stored token through tokenMap, while the token request sends no parameters.
 */
package cn.belrivel.jiachangcai.support.api;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import cn.belrivel.jiachangcai.story.bean.NewsChannelBean;
import cn.belrivel.jiachangcai.story.bean.NewsListBean;
import cn.belrivel.jiachangcai.story.bean.UCTokenBean;
import cn.belrivel.jiachangcai.support.Config;

import com.welnotix.base.http.BaseApi;
import com.welnotix.base.http.BaseSubscriber;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 厨房故事（资讯）：栏目、令牌、栏目下的资讯。栏目和资讯要带上保存的令牌。
 */
public class KitchenStoryApi extends BaseApi {

    public static final String GET_NEWS_CHANNEL = "/pub/news/channel";
    public static final String GET_UC_TOKEN = "/pub/news/token";
    public static final String GET_NEWS_LIST = "/pub/news/list";

    /**
     * Retrofit builds the implementation from these annotations, and each path constant becomes
     * the GET URL.
     */
    public interface KitchenStoryService {
        @GET(GET_NEWS_CHANNEL)
        Observable<Result<NewsChannelBean>> getNewsChannel(@QueryMap Map<String, String> map);
        @GET(GET_UC_TOKEN)
        Observable<Result<UCTokenBean>> getUcToken(@QueryMap Map<String, String> map);
        @GET(GET_NEWS_LIST)
        Observable<Result<NewsListBean>> getNewsList(@QueryMap Map<String, String> map);
    }

    public static void getNewsChannel(BaseSubscriber<NewsChannelBean> subscriber) {
        request(getService(KitchenStoryService.class).getNewsChannel(tokenMap()), subscriber);
    }

    public static void getUcToken(BaseSubscriber<UCTokenBean> subscriber) {
        // Sends an empty query map, so no token is attached to this call.
        request(getService(KitchenStoryService.class).getUcToken(new ArrayMap<>(0)), subscriber);
    }

    /**
     * page从0开始
     */
    public static void getNewsList(String channelId, int page, BaseSubscriber<NewsListBean> subscriber) {
        Map<String, String> map = tokenMap();
        map.put("channelId", channelId);
        // The page goes as decimal text, so page 2 becomes page=2, alongside channelId and any
        // token.
        map.put("page", String.valueOf(page));
        request(getService(KitchenStoryService.class).getNewsList(map), subscriber);
    }

    /**
     * 还没有令牌时不带token
     */
    private static Map<String, String> tokenMap() {
        // A fresh map is made per call, so callers can add keys without affecting other requests.
        Map<String, String> map = new ArrayMap<>(3);
        String token = Config.getUcToken();
        // A null or empty stored token leaves the key out rather than sending an empty token
        // value.
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        return map;
    }
}

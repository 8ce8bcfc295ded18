/*
 * Builds query-parameter maps for the home, search, album and splash-ad screens and issues GET
 * requests through a Retrofit service interface. Each static method fills an ArrayMap, gets a
 * HomeService instance from the inherited getService, calls the matching interface method, and
 * passes the resulting Observable and the caller's subscriber to the inherited request helper. The
 * methods share no state beyond the constants, so they can be called in any order. Results reach
 * the caller only through the supplied BaseSubscriber.
 */
package cn.belrivel.jiachangcai.support.api;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import cn.belrivel.jiachangcai.classify.bean.RecommendRecipeListBean;
import cn.belrivel.jiachangcai.home.model.bean.HomeDataResponse;
import cn.belrivel.jiachangcai.home.model.bean.RecipeAlbumDetailBean;
import cn.belrivel.jiachangcai.home.model.bean.RecipeHotSearchKeyBean;
import cn.belrivel.jiachangcai.home.model.bean.SearchKeywordListBean;
import cn.belrivel.jiachangcai.home.model.bean.SearchMaterialBean;
import cn.belrivel.jiachangcai.home.model.bean.SearchRecipeBean;
import cn.belrivel.jiachangcai.support.adcontroller.AdControlBean;
import cn.belrivel.jiachangcai.support.utils.AppUtils;

import com.welnotix.base.base.BaseApplication;
import com.welnotix.base.http.BaseApi;
import com.welnotix.base.http.BaseSubscriber;
import com.welnotix.base.manager.MachineManager;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class HomeApi extends BaseApi {

    /**
     * This is an absolute URL, so Retrofit uses it as given instead of resolving it against the
     * base URL. The paths below start with a slash and are resolved against the base URL's host.
     */
    public static final String SPLASH_AD_CONFIG = "http://ab.test.example/pub/experiment/version/v2";

    public static final String GET_ALBUM_LIST = "/public/getRecommendContentsByType.shtml";
    public static final String RECIPE_HOT_SEARCH_LIST = "/public/getHotSearchKeywords.shtml";
    public static final String GET_RECIPE_SEARCH_LIST = "/public/searchRecipe.shtml";
    public static final String GET_RECIPE_SEARCH_RELATION_TITLE_LIST = "/public/searchRelationRecipe.shtml";
    public static final String GET_RECIPE_LIST_BY_TYPE = "/public/getRecipeListByType.shtml";
    public static final String SEARCH_KEYWORD_LIST = "/public/prompt.shtml";
    public static final String GET_RECIPE_ALBUM_DETAIL = "/public/getCollectionSortDetailById.shtml";
    public static final String SEARCH_MATERIALS = "/public/getMaterialByKeyword.shtml";
    /**
     * These literal strings go out as query values exactly as written.
     */
    public static final String TYPE_HOT_RECIPE = "hotest";
    public static final String TYPE_NEWEST_RECIPE = "latest";
    public static final String TYPE_SEARCH_BY_RECIPE_NAME = "title";
    public static final String TYPE_SEARCH_BY_MATERIAL = "material";

    public interface HomeService {
        @GET(GET_ALBUM_LIST)
        Observable<Result<HomeDataResponse>> getAlbumList(@QueryMap Map<String, String> map);
        @GET(GET_RECIPE_LIST_BY_TYPE)
        Observable<Result<RecommendRecipeListBean>> getRecipeByType(@QueryMap Map<String, String> map);
        @GET(RECIPE_HOT_SEARCH_LIST)
        Observable<Result<RecipeHotSearchKeyBean>> getRecipeHotSearchKey(@QueryMap Map<String, String> map);
        @GET(GET_RECIPE_SEARCH_LIST)
        Observable<Result<SearchRecipeBean>> searchRecipeByType(@QueryMap Map<String, String> map);
        @GET(SEARCH_KEYWORD_LIST)
        Observable<Result<SearchKeywordListBean>> getSearchKeywordLists(@QueryMap Map<String, String> map);
        @GET(GET_RECIPE_ALBUM_DETAIL)
        Observable<Result<RecipeAlbumDetailBean>> getRecipeAlbumDetail(@QueryMap Map<String, String> map);
        @GET(GET_RECIPE_SEARCH_RELATION_TITLE_LIST)
        Observable<Result<SearchRecipeBean>> searchRecipeByTitleRelation(@QueryMap Map<String, String> map);
        @GET(SEARCH_MATERIALS)
        Observable<Result<SearchMaterialBean>> searchMaterials(@QueryMap Map<String, String> map);
        @GET(SPLASH_AD_CONFIG)
        Observable<Result<AdControlBean>> getAdControlConfig(@QueryMap Map<String, String> map);

    }

    /**
     * A null or empty lastId leaves "id" out entirely, so the server receives only
     * type=collectionsort.
     */
    public static void getHomeData(String lastId, BaseSubscriber<HomeDataResponse> subscriber) {
        ArrayMap<String, String> map = new ArrayMap<>(2);
        // The empty check matters: Retrofit rejects null query-map values, and skipping the key
        // also keeps an empty id from being sent.
        if (!TextUtils.isEmpty(lastId)) {
            map.put("id", lastId);
        }
        map.put("type", "collectionsort");
        request(getService(HomeService.class).getAlbumList(map), subscriber);
    }

    /**
     * Uses the same optional-id pattern as getHomeData, but type comes from the caller and must be
     * non-null because it is always put into the map.
     */
    public static void getRecommendRecipeListByType(String type, String id, BaseSubscriber<RecommendRecipeListBean> subscriber) {
        ArrayMap<String, String> map = new ArrayMap<>(2);
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }
        map.put("type", type);
        request(getService(HomeService.class).getRecipeByType(map), subscriber);
    }

    /**
     * start is sent as the begin offset in decimal text. For example, keyword "egg", type
     * TYPE_SEARCH_BY_MATERIAL and start 20 produce queryString=egg, begin=20 and type=material.
     * Keyword and type are put without checks, so both must be non-null.
     */
    public static void searchRecipeByType(String keyword, String type, int start, BaseSubscriber<SearchRecipeBean> subscriber) {
        ArrayMap<String, String> map = new ArrayMap<>(3);
        map.put("queryString", keyword);
        map.put("begin", String.valueOf(start));
        map.put("type", type);
        request(getService(HomeService.class).searchRecipeByType(map), subscriber);
    }

    /**
     * The title goes out under queryString, the same key the keyword searches use, but it is sent
     * to the relation endpoint.
     */
    public static void searchRecipeByTitleRelation(String title, BaseSubscriber<SearchRecipeBean> subscriber) {
        ArrayMap<String, String> map = new ArrayMap<>(1);
        map.put("queryString", title);
        request(getService(HomeService.class).searchRecipeByTitleRelation(map), subscriber);
    }

    public static void searchMaterialsName(String keyword, BaseSubscriber<SearchMaterialBean> subscriber) {
        ArrayMap<String, String> map = new ArrayMap<>(2);
        map.put("queryString", keyword);
        request(getService(HomeService.class).searchMaterials(map), subscriber);
    }

    public static void getKeywordsList(String keyword, BaseSubscriber<SearchKeywordListBean> subscriber) {
        ArrayMap<String, String> map = new ArrayMap<>(2);
        map.put("queryString", keyword);
        request(getService(HomeService.class).getSearchKeywordLists(map), subscriber);
    }

    /**
     * id is required here because it is put unconditionally, unlike the optional id of the list
     * calls.
     */
    public static void getRecipeAlbumDetail(String id, BaseSubscriber<RecipeAlbumDetailBean> subscriber) {
        ArrayMap<String, String> map = new ArrayMap<>(2);
        map.put("id", id);
        request(getService(HomeService.class).getRecipeAlbumDetail(map), subscriber);
    }

    /**
     * Takes no input; the type parameter is fixed to recipe.
     */
    public static void getRecipeHotSearchKey(BaseSubscriber<RecipeHotSearchKeyBean> subscriber) {
        ArrayMap<String, String> map = new ArrayMap<>(2);
        map.put("type", "recipe");
        request(getService(HomeService.class).getRecipeHotSearchKey(map), subscriber);
    }

    public static void getSplashAdConfig(BaseSubscriber<AdControlBean> subscriber) {
        ArrayMap<String, String> map = new ArrayMap<>(2);
        String versionName = AppUtils.getAppVersionName();
        BaseApplication.getInstance().getPackageName();
        AppUtils.getAppVersionName();
        MachineManager.instance().getMachine(BaseApplication.getInstance());
        // Only the app version name, the fixed experiment tag and the platform string are sent.
        // The request goes to the absolute SPLASH_AD_CONFIG URL rather than the base host.
        map.put("value", versionName);
        map.put("experimentTag","fm_ad_switch");
        map.put("sys","android");
        request(getService(HomeService.class).getAdControlConfig(map), subscriber);
    }


}

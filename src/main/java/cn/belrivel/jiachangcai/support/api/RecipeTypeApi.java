/*
 * Wraps four recipe-category and recipe-detail GET endpoints. Each static method builds a query
 * map, gets a RecipeTypeService from the inherited getService, and hands the Observable and
 * subscriber to the inherited request helper. Responses are delivered only through the subscriber,
 * and the methods keep no state between calls.
 */
package cn.belrivel.jiachangcai.support.api;

import androidx.collection.ArrayMap;

import cn.belrivel.jiachangcai.classify.bean.RecipeClassifyListBean;
import cn.belrivel.jiachangcai.classify.bean.RecipeDetailAttachBean;
import cn.belrivel.jiachangcai.classify.bean.RecipeDetailBean;
import cn.belrivel.jiachangcai.classify.bean.RecipeTypeTagBean;

import com.welnotix.base.http.BaseApi;
import com.welnotix.base.http.BaseSubscriber;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class RecipeTypeApi extends BaseApi {

    public static final String GET_RECIPE_TYPE_TAG = "/public/getRecipeHomeData.shtml";
    public static final String GET_RECIPE_DETAIL_ATTACH_INFO = "/public/getRecipeInfoById.shtml";
    public static final String GET_RECIPE_CLASSIFY_LIST = "/public/getContentsBySubClassid.shtml";
    public static final String GET_RECIPE_STEP_LIST_BY_ID = "/public/getRecipeListByIds.shtml";
    /**
     * Each method pairs a path with a bean type, and Result wraps the outcome so transport
     * failures come back as values.
     */
    public interface RecipeTypeService {
        @GET(GET_RECIPE_TYPE_TAG)
        Observable<Result<RecipeTypeTagBean>> getRecipeTypeTag(@QueryMap Map<String, String> map);
        @GET(GET_RECIPE_DETAIL_ATTACH_INFO)
        Observable<Result<RecipeDetailAttachBean>> getRecipeDetailAttachInfo(@QueryMap Map<String, String> map);
        @GET(GET_RECIPE_CLASSIFY_LIST)
        Observable<Result<RecipeClassifyListBean>> getRecipeClassifyList(@QueryMap Map<String, String> map);
        @GET(GET_RECIPE_STEP_LIST_BY_ID)
        Observable<Result<RecipeDetailBean>> getRecipeDetailStepList(@QueryMap Map<String, String> map);
    }

    public static void getRecipeTypeTag(BaseSubscriber<RecipeTypeTagBean> subscriber) {
        // An empty map adds no query parameters, so this request carries only the path.
        ArrayMap<String, String> map = new ArrayMap<>(0);
        request(getService(RecipeTypeService.class).getRecipeTypeTag(map), subscriber);
    }

    public static void getRecipeClassifyList(String id, int page, BaseSubscriber<RecipeClassifyListBean> subscriber) {
        // Three entries are added to a map sized for two; ArrayMap grows as needed. page is sent
        // as decimal text, so 3 becomes "3".
        ArrayMap<String, String> map = new ArrayMap<>(2);
        map.put("id", id);
        map.put("page", String.valueOf(page));
        // The version value is a fixed literal, independent of the installed app's version name.
        map.put("version", "13.5");
        request(getService(RecipeTypeService.class).getRecipeClassifyList(map), subscriber);
    }

    public static void getRecipeDetails(String ids, BaseSubscriber<RecipeDetailBean> subscriber) {
        ArrayMap<String, String> map = new ArrayMap<>(1);
        // ids is forwarded as one unchanged string; joining several ids is left to the caller.
        map.put("ids", ids);
        request(getService(RecipeTypeService.class).getRecipeDetailStepList(map), subscriber);
    }

    public static void getRecipeDetailAttachInfo(String id, BaseSubscriber<RecipeDetailAttachBean> subscriber) {
        ArrayMap<String, String> map = new ArrayMap<>(1);
        map.put("id", id);
        request(getService(RecipeTypeService.class).getRecipeDetailAttachInfo(map), subscriber);
    }

}

package cn.belrivel.jiachangcai.track;

import android.content.Context;

import cn.belrivel.jiachangcai.HomeCookApplication;

import com.admob.admobevwindow.ADMobEv;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends each event to both ADMobEv and Umeng, swallowing SDK failures so tracking never throws to
 * the caller.
 */
public class TrackHelper {
    /**
     * Values for the "type" parameter passed through typeTrack.
     */
    public static final String EVENT_TYPE_MULTI_PARAMETER = "0";
    public static final String EVENT_TYPE_COUNT = "1";
    private static final String KEY_TYPE = "type";
    public static final String EVENT_FROM_BELRIVEL_CLICK = "detail_from_belrivel_click";

    public static final String TAB_HOME_CLICK = "Tab_home_click";
    public static final String TAB_MENU_CLICK = "Tab_menu_click";
    public static final String TAB_VIDEO_CLICK = "Tab_video_click";
    public static final String TAB_COLLECT_CLICK = "Tab_collect_click";
    public static final String CATEGORY_RECIPE_CLICK = "category_recipe_click";

    //图集
    public static final String PAGE_RECIPEALBUM_VIEW= "page_recipealbum_view";
    public static final String RECIPEALBUM_RECIPE_CLICK = "recipealbum_recipe_click";
    //详情
    public static final String PAGE_RECIPEDETAILS_VIEW = "page_recipedetails_view";
    public static final String DETAILS_PAGE_MATERIAL_FOLD_CLICK = "details_page_material_fold_click";
    public static final String DETAILS_PAGE_MATERIAL_UNFOLD_CLICK = "details_page_material_unfold_click";
    public static final String DETAILS_PAGE_INTRODUCTION_FOLD_CLICK = "details_page_introduction_fold_click";
    public static final String DETAILS_PAGE_INTRODUCTION_UNFOLD_CLICK = "details_page_introduction_unfold_click";
    public static final String DETAILS_PAGE_PICTURE_CLICK = "details_page_picture_click";
    public static final String DETAILS_PAGE_SLIDE_DISPLAY = "details_page_slide_display";
    public static final String DETAILS_PAGE_DISPLAY = "details_page_display";
    public static final String DETAILS_PAGE_RIGHT_COOKING_MODE_CLICK = "details_page_right_cooking_mode_click";
    public static final String RECIPEDETAILS_COOKING_VIEW = "recipedetails_cooking_view";
    public static final String SEARCHRESULT_KEYWORDS_REPORT = "searchresult_keywords_report";
    public static final String SEARCHRESULT_INGREDIENTS_CLICK = "searchresult_ingredients_click";

    //首页
    public static final String PAGE_HOME_VIEW = "page_home_view";
    public static final String HOME_SEARCH_CLICK= "home_search_click";//首页顶部搜索框点击
    public static final String HOME_HOTSEARCH_CLICK= "home_hotsearch_click";//首页热门搜索点击
    public static final String HOME_HOTRECIPE_CLICK= "home_hotrecipe_click";//首页爆款菜谱点击
    public static final String HOME_HOTRECIPE_ALL_CLICK= "home_hotrecipe_all_click";//首页爆款菜谱-全部点击
    public static final String HOME_SELECTALBUM_CLICK= "home_selectalbum_click";//首页精选图集点击
    //搜索
    public static final String PAGE_SEARCH_VIEW= "page_search_view";
    public static final String SEARCH_HISTORY_CLICK= "search_history_click";
    public static final String SEARCH_BROWSINGHISTORY_CLICK= "search_Browsinghistory_click";
    //搜索结果
    public static final String PAGE_SEARCHRESULT_VIEW= "page_searchresult_view";
    //分类
    public static final String PAGE_CATEGORY_VIEW= "page_category_view";
    public static final String PAGE_CLASS_VIEW= "page_class_view";
    //登录
    public static final String PAGE_LOGIN_VIEW= "page_login_view";
    public static final String LOGIN_CLOSE_CLICK= "login_close_click";
    //我
    public static final String PAGE_ME_VIEW= "page_me_view";
    public static final String ME_SETTING_CLICK= "me_setting_click";
    //收藏
    public static final String RECIPEDETAILS_BUTTOM_COLLECT_CLICK= "recipedetails_buttom_collect_click";


    /**
     * Wraps a single value under the "type" key, then goes through the same path as track with a
     * params map.
     */
    public static void typeTrack(String event, String type) {
        Map<String, Object> params = new HashMap<>(1);
        params.put(KEY_TYPE, type);
        track(event, params);
    }

    public static void track(String eventId, Map<String, Object> params) {
        track(HomeCookApplication.getInstance(), eventId, params);
    }

    /**
     * A null eventId is dropped silently. A null context falls back to the application instance.
     */
    public static void track(Context context, String eventId, Map<String, Object> params) {
        if (eventId == null) {
            return;
        }
        if (context == null) {
            context = HomeCookApplication.getInstance();
        }

        // Both SDK calls share one try block, so an exception from ADMobEv also skips the Umeng
        // call for that event.
        try {
            // ADMobEv receives params only as their toString() text and is skipped when params are
            // null. Umeng is called either way, even with null params.
            if (params != null) {
                ADMobEv.getInstance().addEv(eventId, "", params.toString());
            }
            MobclickAgent.onEventObject(context, eventId, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void track(String eventId) {

        track(HomeCookApplication.getInstance(), eventId);
    }

    /**
     * Same null handling and single try block as the params overload, but without parameters.
     */
    public static void track(Context context, String eventId) {
        if (eventId == null) {
            return;
        }
        if (context == null) {
            context = HomeCookApplication.getInstance();
        }
        try {
            ADMobEv.getInstance().addEv(eventId, "");
            MobclickAgent.onEvent(context, eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Keeps small settings in shared storage through SPUtil: the news token, plus two click counters
 * that decide when to ask the user for a rating. Both counters share one shown flag, so the
 * request comes at most once across collects and video plays.
 */
package cn.belrivel.jiachangcai.support;

import com.welnotix.base.util.SPUtil;

/**
 * 本地保存的配置
 */
public class Config {

    private static final String KEY_UC_TOKEN = "uc_token";

    /**
     * 资讯接口的令牌，获取栏目和资讯时带上
     */
    public static void saveUcToken(String token) {
        SPUtil.putString(KEY_UC_TOKEN, token);
    }

    public static String getUcToken() {
        return SPUtil.getString(KEY_UC_TOKEN);
    }

    private static final String KEY_RECIPE_COLLECT_COUNT = "recipe_collect_count";
    private static final String KEY_RECIPE_PLAY_VIDEO_COUNT = "recipe_play_video_count";
    private static final String KEY_EVALUATE_DIALOG_SHOWN = "evaluate_recipe_dialog_shown";

    /**
     * 第几次点击收藏或播放视频时请用户评价（只请一次）
     */
    private static final int EVALUATE_AT_COUNT = 3;

    public static void saveRecipeCollectCount() {
        // Counters are stored as decimal text; each call reads the value, adds one and writes it
        // back. A missing or empty value counts as 0.
        SPUtil.putString(KEY_RECIPE_COLLECT_COUNT, String.valueOf(getCount(KEY_RECIPE_COLLECT_COUNT) + 1));
    }

    public static boolean isShowRecipeEvaluateRecipeDialog() {
        return isShowEvaluateDialog(KEY_RECIPE_COLLECT_COUNT);
    }

    public static void saveRecipePlayVideoCount() {
        SPUtil.putString(KEY_RECIPE_PLAY_VIDEO_COUNT, String.valueOf(getCount(KEY_RECIPE_PLAY_VIDEO_COUNT) + 1));
    }

    public static boolean isShowRecipePlayVideoRecipeDialog() {
        return isShowEvaluateDialog(KEY_RECIPE_PLAY_VIDEO_COUNT);
    }

    private static int getCount(String key) {
        String count = SPUtil.getString(key);
        return count == null || count.isEmpty() ? 0 : Integer.parseInt(count);
    }

    /**
     * 计数到了且还没请过评价时返回true，并记下已请过
     */
    private static boolean isShowEvaluateDialog(String countKey) {
        // Returns true once a counter reaches 3, for example on the third collect; after that the
        // flag makes every later check false for either counter.
        if (SPUtil.getBoolean(KEY_EVALUATE_DIALOG_SHOWN) || getCount(countKey) < EVALUATE_AT_COUNT) {
            return false;
        }
        // Marks the dialog as shown as a side effect, so call this only when the dialog will
        // actually appear.
        SPUtil.putBoolean(KEY_EVALUATE_DIALOG_SHOWN, true);
        return true;
    }
}

/*
 * Measures the status bar for screens whose content is drawn under it.
 */
package cn.dalletia.recipe.touristmode.util

import android.app.Activity

object ImmersionUtils {

    /**
     * 透明状态栏时内容从屏幕顶端开始，返回需要让出的状态栏高度
     */
    @JvmStatic
    fun getStatusBarHeightWithTranslucentStatus(activity: Activity): Int {
        val resId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the dimen is not found, and the height then falls back to
        // 0.
        return if (resId > 0) activity.resources.getDimensionPixelSize(resId) else 0
    }
}

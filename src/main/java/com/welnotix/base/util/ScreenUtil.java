/*
 * Window and density helpers for an activity. They hide the navigation bar, measure and colour a
 * status bar that content is laid out under, and rescale the activity's DisplayMetrics so that 360
 * dp spans the screen width. Each call acts only on the given activity's window or resources.
 */
package com.welnotix.base.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ScreenUtil {

    /**
     * 屏幕适配的设计宽度（dp）
     */
    private static final float DESIGN_WIDTH_DP = 360f;

    /**
     * 隐藏底部导航栏（沉浸式，滑动边缘时临时显示）
     */
    public static void hideBottomUIMenu(Activity activity) {
        // IMMERSIVE_STICKY lets an edge swipe show the bar for a moment and hide it again without
        // clearing these flags.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /**
     * 状态栏高度（内容延伸到透明状态栏下时，需要空出的高度）
     */
    public static int getStatusBarHeightWithTranslucentStatus(Activity activity) {
        Resources resources = activity.getResources();
        // Looks up the framework dimen by name. If the resource is absent the id is 0 and the
        // reported height is 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * 内容延伸到状态栏下，状态栏显示为给定颜色（透明色即全透明）
     */
    public static void setTranslucentStatusBarBackground(Activity activity, int color) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when FLAG_TRANSLUCENT_STATUS is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, which is why these two lines come first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // Ors onto the current flags, so flags set earlier, such as a hidden navigation bar, stay
        // in place.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }

    /**
     * 屏幕适配：enable 时按设计宽度360dp缩放density，否则恢复系统density
     */
    public static void adaptScreen(Activity activity, boolean enable) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Example: a screen 1080 px wide with enable set gives 1080 / 360 = 3.0, and densityDpi
        // then becomes 3.0 × 160 = 480.
        float density = enable ? metrics.widthPixels / DESIGN_WIDTH_DP : system.density;
        // Keeps the user's font scale: the system ratio scaledDensity / density (for example 1.15
        // with large fonts) is applied again on top of the new density.
        metrics.scaledDensity = density * (system.scaledDensity / system.density);
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}

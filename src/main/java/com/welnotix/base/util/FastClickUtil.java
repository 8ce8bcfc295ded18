/*
 * Global click throttle that reports clicks arriving within 500 ms of the last accepted one.
 */
package com.welnotix.base.util;

/**
 * 防止快速重复点击
 */
public class FastClickUtil {

    private static final long MIN_CLICK_INTERVAL = 500;

    /**
     * Static, so all callers share one timestamp, and a click on one button can block a quick
     * click on another.
     */
    private static long lastClickTime;

    /**
     * 距上次点击不到500毫秒时返回true，这次点击不计入
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

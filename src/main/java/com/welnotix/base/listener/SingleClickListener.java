/*
 * Click listener that passes a click to onSingleClick only when at least one second has passed
 * since the last click it let through.
 */
package com.welnotix.base.listener;

import android.view.View;

/**
 * 防重复点击：距上次有效点击不到1秒的点击被忽略
 */
public abstract class SingleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000;

    /**
     * Starts at 0, so the first click always passes; each listener instance throttles on its own.
     */
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        // After a click passes at time T, a click at T+400 ms is dropped without moving
        // lastClickTime, and one at T+1000 ms passes.
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}

/*
 * Decides whether the optional upgrade dialog may show again, using a shown count and a last-shown
 * time kept in the app_updater SharedPreferences file. isTimeToShow reads both and compares now
 * with a due time. onShown must be called after each show so that both advance. Both methods take
 * now in epoch milliseconds from the caller.
 */
package com.dalletia.app.updater.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalletia.app.updater.http.bean.AppUpdaterBean;

import java.util.Calendar;

/**
 * 非强制更新时升级框的弹出规则（次数与间隔来自服务器的 AppUpdaterBean）：
 * 先每隔 continuous_interval 天弹出一次，共 continuous 次；之后每隔 subsequent_interval 天一次；
 * 到期那天从 popup_point_time 起才弹出。
 */
public class UpgradeTimeIntervalConfig {

    private static final String SP_NAME = "app_updater";
    private static final String KEY_SHOWN_COUNT = "shown_count";
    private static final String KEY_LAST_SHOWN_TIME = "last_shown_time";

    public static UpgradeTimeIntervalConfig getDefaultConfig() {
        return new UpgradeTimeIntervalConfig();
    }

    public boolean isTimeToShow(Context context, AppUpdaterBean bean, long now) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        int shownCount = sp.getInt(KEY_SHOWN_COUNT, 0);
        if (shownCount == 0) {
            return true;
        }
        // Example: with continuous 3 and two shows so far, the continuous interval applies. Once
        // shownCount reaches 3 it is no longer below 3, and the subsequent interval applies.
        int days = shownCount < bean.getContinuous() ? bean.getContinuousInterval() : bean.getSubsequentInterval();
        // popup_point_time must be hours and minutes separated by a colon; other text throws when
        // parsed below.
        String[] point = bean.getPopupPointTime().split(":");
        Calendar due = Calendar.getInstance();
        due.setTimeInMillis(sp.getLong(KEY_LAST_SHOWN_TIME, 0));
        // The due time is the last-shown day plus days, at the popup clock time. Example: last
        // shown at 10:00 on day 1, days 2 and point 08:30 give 08:30 on day 3.
        due.add(Calendar.DAY_OF_YEAR, days);
        due.set(Calendar.HOUR_OF_DAY, Integer.parseInt(point[0].trim()));
        due.set(Calendar.MINUTE, Integer.parseInt(point[1].trim()));
        due.set(Calendar.SECOND, 0);
        due.set(Calendar.MILLISECOND, 0);
        return now >= due.getTimeInMillis();
    }

    public void onShown(Context context, long now) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putInt(KEY_SHOWN_COUNT, sp.getInt(KEY_SHOWN_COUNT, 0) + 1)
                .putLong(KEY_LAST_SHOWN_TIME, now)
                .apply();
    }
}

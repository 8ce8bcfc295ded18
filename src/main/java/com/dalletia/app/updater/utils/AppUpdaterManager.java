/*
 * Singleton that fetches the latest version info on a worker thread. Back on the main thread it
 * compares that version with the installed version name. When the server version is newer and the
 * update is either forced or due by the interval config, it records the bean and launches
 * UpdateVersionActivity. getAppUpdaterBean later returns that recorded bean.
 */
package com.dalletia.app.updater.utils;

import android.content.Context;
import android.content.Intent;

import com.dalletia.app.updater.bean.UpgradeTimeIntervalConfig;
import com.dalletia.app.updater.http.AppUpdaterService;
import com.dalletia.app.updater.http.bean.AppUpdaterBean;
import com.dalletia.app.updater.internal.entity.AppUpgradeSpec;
import com.dalletia.app.updater.ui.UpdateVersionActivity;
import com.dalletia.app.updater.utils.base.ContextKeep;
import com.dalletia.app.updater.utils.base.LogUtils;
import com.dalletia.app.updater.utils.msconfig.AppUtils;
import com.dalletia.app.updater.utils.msconfig.ThreadManager;

import retrofit2.Retrofit;

/**
 * 查询服务器上的版本，有新版本且到了弹出时间（强制更新时总是）就打开升级页
 */
public class AppUpdaterManager {

    private static final String TAG = "AppUpdaterManager";
    private static final AppUpdaterManager INSTANCE = new AppUpdaterManager();

    /**
     * Holds the last bean that passed the checks in showIfNeeded. It is null until then and is
     * only written on the main thread.
     */
    private AppUpdaterBean appUpdaterBean;

    public static AppUpdaterManager getInstance() {
        return INSTANCE;
    }

    public AppUpdaterBean getAppUpdaterBean() {
        return appUpdaterBean;
    }

    public void checkUpdate(Retrofit retrofit) {
        ThreadManager.getInstance().runOnWorkThread(() -> {
            try {
                // execute() blocks, which is why this runs on a worker thread. A null body leads
                // to no action at all.
                AppUpdaterBean bean = retrofit.create(AppUpdaterService.class).checkUpdate().execute().body();
                if (bean != null) {
                    ThreadManager.getInstance().runOnUiThread(() -> showIfNeeded(bean));
                }
            } catch (Exception e) {
                // Any network or parse failure is only logged at info level, so a failed check
                // shows nothing.
                LogUtils.i(TAG, "check update failed: " + e);
            }
        });
    }

    private void showIfNeeded(AppUpdaterBean bean) {
        Context context = ContextKeep.getContext();
        // Only a strictly newer server version continues, because equal versions compare as 0. For
        // example, server 1.10.0 against installed 1.9.2 compares 10 with 9 and proceeds.
        if (compareVersion(bean.getVersionNumber(), AppUtils.getVersionName(context)) <= 0) {
            return;
        }
        UpgradeTimeIntervalConfig config = AppUpgradeSpec.getInstance().upgradeTimeIntervalConfig;
        long now = System.currentTimeMillis();
        if (config != null) {
            // A forced update skips the interval check, but onShown still receives the current
            // time. With no config, the prompt appears on every check that finds a newer version.
            if (!bean.isForcedUpdate() && !config.isTimeToShow(context, bean, now)) {
                return;
            }
            config.onShown(context, now);
        }
        appUpdaterBean = bean;
        // NEW_TASK is required because the context here is the application context, not an
        // activity.
        context.startActivity(new Intent(context, UpdateVersionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 按点分的数字段比较版本号，如 1.10.0 > 1.9.2
     */
    private static int compareVersion(String a, String b) {
        // A null version counts as having no segments, so each of its segments reads as 0.
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // The shorter version is padded with zeros, so 1.2 equals 1.2.0. The result is a
            // segment difference, so only its sign is meaningful.
            int diff = part(x, i) - part(y, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            // Non-digits are stripped before parsing, so 2-beta reads as 2 and 1rc3 as 13. A
            // segment with no digits, or one too large for int, becomes 0.
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

/*
 * Reads the app's display label and installed version name from the package manager. A failed
 * lookup yields an empty version name, which the version comparison treats as 0.
 */
package com.dalletia.app.updater.utils.msconfig;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

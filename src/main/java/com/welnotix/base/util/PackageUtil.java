/*
 * Looks up this package's own PackageInfo through the PackageManager and hands back its
 * versionName.
 */
package com.welnotix.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {

    /**
     * 版本名，取不到时返回空字符串（请求头不能为null）
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 requests only the basic PackageInfo. versionName is null when the manifest
            // declares none, and a failed lookup is caught below; both cases give the empty
            // string.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

/*
 * Reports whether this app's process is in the foreground by scanning the running processes that
 * ActivityManager returns.
 */
package cn.belrivel.jiachangcai.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 系统状态
 */
public class SystemUtils {

    /**
     * 应用是否在前台（有页面正显示给用户）
     */
    public static boolean isForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null service or a null process list counts as not in the foreground.
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            // The first process whose name equals the package name decides the result; if none
            // matches exactly, the answer is false.
            if (context.getPackageName().equals(info.processName)) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}

/*
 * Gives the app's version name and checks whether the running process is the main one.
 */
package cn.belrivel.jiachangcai.support.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.welnotix.base.base.BaseApplication;
import com.welnotix.base.util.PackageUtil;

/**
 * 应用信息：版本名、是否主进程
 */
public class AppUtils {

    public static String getAppVersionName() {
        return PackageUtil.getVersionName(BaseApplication.getInstance());
    }

    /**
     * 当前进程是否是应用的主进程（进程名即包名）
     */
    public static boolean isCurrentProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns false when the service or the process list is unavailable, or when no entry
        // matches this pid.
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    // Only the entry for this pid decides, and its name must equal the package
                    // name exactly, so a process named package:remote gives false.
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return false;
    }
}

// Stand-in for status-bar-compat (com.githang.statusbar.StatusBarCompat), which no registry serves:
// sets the window's status bar colour. Only the members the app calls are here.
package com.githang.statusbar;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}

/*
 * Puts a long-press listener on a view; the listener pops up a toast that combines the base
 * library's device id with the package version name.
 */
package com.belrivel.control;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.welnotix.base.manager.MachineManager;
import com.welnotix.base.util.PackageUtil;

/**
 * 设备信息入口：长按绑定的视图，显示本机设备号和应用版本（排查问题时给客服看）
 */
public class DIManager {

    private static final DIManager INSTANCE = new DIManager();

    public static DIManager getInstance() {
        return INSTANCE;
    }

    public void bindView(final Activity activity, View view) {
        // Replaces any long-click listener the view had; the lambda keeps the activity referenced
        // for as long as the view holds the listener.
        view.setOnLongClickListener(v -> {
            Toast.makeText(activity, "设备号：" + MachineManager.instance().getMachine(activity)
                    + "\n版本：" + PackageUtil.getVersionName(activity), Toast.LENGTH_LONG).show();
            // Returning true consumes the long press, so no click or context menu follows it.
            return true;
        });
    }
}

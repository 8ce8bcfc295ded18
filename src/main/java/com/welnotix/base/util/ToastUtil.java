/*
 * Shows short toasts on the application context, from a string or from a string resource; the
 * resource form resolves the text and then goes through the same empty check.
 */
package com.welnotix.base.util;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.welnotix.base.base.BaseApplication;

/**
 * 全局Toast
 */
public class ToastUtil {

    public static void toast(String msg) {
        // Null and empty messages are dropped without showing anything.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void toast(@StringRes int resId) {
        toast(BaseApplication.getInstance().getString(resId));
    }
}

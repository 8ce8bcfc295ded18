/*
 * Resolves a color resource against the BaseApplication context, so code without its own Context
 * can get a color int.
 */
package com.welnotix.base.util;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.welnotix.base.base.BaseApplication;

public class ContextCompatUtil {

    public static int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(BaseApplication.getInstance(), colorRes);
    }
}

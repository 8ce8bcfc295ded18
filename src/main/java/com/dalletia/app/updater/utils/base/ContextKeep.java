/*
 * Holds the application context that init stores, so updater utilities can reach it. getContext
 * returns null until init has run.
 */
package com.dalletia.app.updater.utils.base;

import android.content.Context;

/**
 * 保存 Application 的 Context，供升级模块的工具类使用
 */
public class ContextKeep {

    private static Context context;

    public static void init(Context context) {
        ContextKeep.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}

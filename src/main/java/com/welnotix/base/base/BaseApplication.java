/*
 * Application subclass that stores itself in a static field during onCreate. getInstance returns
 * null before that point and the running app afterwards.
 */
package com.welnotix.base.base;

import android.app.Application;

/**
 * 基础Application，保存全局实例，供工具类（SPUtil、ToastUtil等）取得Context
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}

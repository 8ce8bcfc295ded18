/*
 * Singleton that records the Application and config passed to init; a later init call replaces
 * both.
 */
package com.dalletia.operating;

import android.app.Application;

/**
 * 运营SDK：保存接入方的配置（应用只调用 init，没有运营位界面）
 */
public class OperatingSdk {

    private static final OperatingSdk INSTANCE = new OperatingSdk();

    private Application application;
    private OperatingConfig config;

    public static OperatingSdk getInstance() {
        return INSTANCE;
    }

    public void init(Application application, OperatingConfig config) {
        this.application = application;
        this.config = config;
    }
}

package com.dalletia.app.updater.listener;

/**
 * 升级过程的回调（AppUpgradeSpec.appUpdaterCallback）
 */
public interface AppUpdaterCallback {
}

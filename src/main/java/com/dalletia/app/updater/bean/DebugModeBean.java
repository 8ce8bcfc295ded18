package com.dalletia.app.updater.bean;

/**
 * 调试模式配置（AppUpgradeSpec.debugModeBean）
 */
public class DebugModeBean {
}

/*
 * Immutable event that carries one integer flag for the privacy flow. The two constants name the
 * values that listeners compare against.
 */
package com.dalletia.olduserandcompliance.bean.base;

/**
 * 隐私流程事件：1 已同意（可初始化应用），5 流程结束（可继续启动）
 */
public class PrivacyEvent {

    public static final int FLAG_AGREED = 1;
    public static final int FLAG_CONTINUE = 5;

    private final int flag;

    public PrivacyEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}

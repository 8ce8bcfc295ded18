package com.belrivel.adsdk.support.base;

/**
 * One ad platform's SDK starter, keyed in SDKIniter by {@link #getPlatformType()}.
 */
public interface IAdPlatformIniter {
    void init();

    boolean isInit();

    String getThirdPartSDKAppId();

    String getPlatformType();
}

package com.belrivel.adsdk.support.entity;

/**
 * One ad platform to start, with its SDK app id.
 */
public class AdPlatformBean {
    private String platform;
    private String appid;

    public AdPlatformBean() {
    }

    public AdPlatformBean(String platform, String appid) {
        this.platform = platform;
        this.appid = appid;
    }

    public String getPlatform() {
        return platform;
    }

    public String getAppid() {
        return appid;
    }
}

/*
 * A plain holder of a platform key and the placement id used on that platform; the empty
 * constructor leaves both fields null.
 */
package com.belrivel.adsdk.support.entity;

/**
 * One platform's placement for an ad slot.
 */
public class AdPositionBean {
    private String platform;
    private String posId;

    public AdPositionBean() {
    }

    public AdPositionBean(String platform, String posId) {
        this.platform = platform;
        this.posId = posId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPosId() {
        return posId;
    }
}

/*
 * Holds slot settings written into the app, so every slot resolves to the one platform given to
 * the Builder without asking a server. Each default* call records a key made of the ad type and
 * index. It pairs that key with a ready-made AdPositionWrapperBean shaped like a successful server
 * answer: code "0", LOCAL_MSG as the message and a one-element placement list. getAdPlatform pairs
 * the platform with the app id so that SDK can be started.
 */
package com.belrivel.adsdk.support.entity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Slots configured in the app, so they need no server: one platform, one placement per (ad type, index).
 */
public class AdLocalPlatformConfig {
    public static final String AD_TYPE_INFORMATION = "information";
    public static final String AD_TYPE_BANNER = "banner";
    public static final String AD_TYPE_INTERSTITIAL = "interstitial";
    public static final String AD_TYPE_REWARD = "reward";
    public static final String AD_TYPE_SPLASH = "splash";
    /**
     * The msg of every answer built here, which marks it as coming from this local config.
     */
    public static final String LOCAL_MSG = "我是本地的广告配置";

    private final String appId;
    private final String platform;
    /**
     * The same map instance the Builder filled; build does not copy it, so Builder calls made
     * after build still change the built config.
     */
    private final Map<AdPositionLocalKey, AdPositionWrapperBean> adPositionMap;

    private AdLocalPlatformConfig(Builder builder) {
        appId = builder.appId;
        platform = builder.platform;
        adPositionMap = builder.adPositionMap;
    }

    public AdPlatformBean getAdPlatform() {
        // Returns a new bean on each call.
        return new AdPlatformBean(platform, appId);
    }

    public Map<AdPositionLocalKey, AdPositionWrapperBean> getAdPositionMap() {
        return adPositionMap;
    }

    /**
     * Map key of a slot. Two keys match when their type strings are equal, with null equal to
     * null, and their indexes are the same; e.g. ("banner", 0) finds the entry put by
     * defaultBanner(0, ...).
     */
    public static class AdPositionLocalKey {
        private final String adType;
        private final int adIndex;

        public AdPositionLocalKey(String adType, int adIndex) {
            this.adType = adType;
            this.adIndex = adIndex;
        }

        public String getAdType() {
            return adType;
        }

        public int getAdIndex() {
            return adIndex;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof AdPositionLocalKey && ((AdPositionLocalKey) o).adIndex == adIndex
                    && Objects.equals(((AdPositionLocalKey) o).adType, adType);
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal keys always meet in the
            // map.
            return Objects.hash(adType, adIndex);
        }
    }

    public static class Builder {
        private final String appId;
        private final String platform;
        private final Map<AdPositionLocalKey, AdPositionWrapperBean> adPositionMap = new HashMap<>();

        public Builder(String appId, String platform) {
            this.appId = appId;
            this.platform = platform;
        }

        /**
         * Putting the same type and index again replaces the earlier placement, so the last call
         * wins.
         */
        private Builder put(String adType, int index, String posId) {
            // The placement list is a fixed single-element list, so the slot has exactly one
            // platform to try.
            adPositionMap.put(new AdPositionLocalKey(adType, index), new AdPositionWrapperBean("0", LOCAL_MSG,
                    Collections.singletonList(new AdPositionBean(platform, posId))));
            return this;
        }

        public Builder defaultInformation(int index, String posId) {
            return put(AD_TYPE_INFORMATION, index, posId);
        }

        public Builder defaultBanner(int index, String posId) {
            return put(AD_TYPE_BANNER, index, posId);
        }

        public Builder defaultInterstitial(int index, String posId) {
            return put(AD_TYPE_INTERSTITIAL, index, posId);
        }

        public AdLocalPlatformConfig build() {
            return new AdLocalPlatformConfig(this);
        }
    }
}

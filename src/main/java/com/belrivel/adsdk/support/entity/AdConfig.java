/*
 * Immutable SDK settings assembled by a Builder: the debug flag, an optional table of slots set in
 * the app, the feed-ad config and the admob platform list. hasAdPositionLocalMap tells whether the
 * local table has any entries. getAdPositionMap reads that table directly and throws when no local
 * config was given, so check hasAdPositionLocalMap first.
 */
package com.belrivel.adsdk.support.entity;

import com.belrivel.adsdk.adsuyi.information.AdSuyiInformationConfig;

import java.util.Map;

public class AdConfig {
    private final boolean debug;
    private final AdLocalPlatformConfig adLocalPlatformConfig;
    private final AdSuyiInformationConfig informationConfig;
    /**
     * Taken from the Builder, which starts it as an empty array rather than null.
     */
    private final String[] admobPlatforms;

    private AdConfig(Builder builder) {
        debug = builder.debug;
        adLocalPlatformConfig = builder.adLocalPlatformConfig;
        informationConfig = builder.informationConfig;
        admobPlatforms = builder.admobPlatforms;
    }

    public boolean isDebug() {
        return debug;
    }

    public String[] getAdmobPlatforms() {
        return admobPlatforms;
    }

    public AdLocalPlatformConfig getAdLocalPlatformConfig() {
        return adLocalPlatformConfig;
    }

    public AdSuyiInformationConfig getInformationConfig() {
        return informationConfig;
    }

    public boolean hasAdPositionLocalMap() {
        // False for a missing config and also for one built with no slots, e.g. a Builder that had
        // no default* calls.
        return adLocalPlatformConfig != null && !adLocalPlatformConfig.getAdPositionMap().isEmpty();
    }

    public Map<AdLocalPlatformConfig.AdPositionLocalKey, AdPositionWrapperBean> getAdPositionMap() {
        return adLocalPlatformConfig.getAdPositionMap();
    }

    public static class Builder {
        private boolean debug;
        private AdLocalPlatformConfig adLocalPlatformConfig;
        private AdSuyiInformationConfig informationConfig;
        /**
         * A non-null default, so getAdmobPlatforms can be looped over without a null check.
         */
        private String[] admobPlatforms = new String[0];

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder adLocalPlatformConfig(AdLocalPlatformConfig config) {
            this.adLocalPlatformConfig = config;
            return this;
        }

        public Builder informationConfig(AdSuyiInformationConfig config) {
            this.informationConfig = config;
            return this;
        }

        public AdConfig build() {
            // Nothing is validated; any field left unset stays null, or false for debug.
            return new AdConfig(this);
        }
    }
}

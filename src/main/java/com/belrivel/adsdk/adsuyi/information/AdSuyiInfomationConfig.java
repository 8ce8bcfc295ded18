package com.belrivel.adsdk.adsuyi.information;

/**
 * Settings of ADSuyi feed ads: how many to request at a time.
 */
public class AdSuyiInfomationConfig {
    private final int adCount;

    private AdSuyiInfomationConfig(Builder builder) {
        adCount = builder.adCount;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private int adCount = 1;

        public AdSuyiInfomationConfig build() {
            return new AdSuyiInfomationConfig(this);
        }
    }
}

package com.belrivel.adsdk.adsuyi.information;

/**
 * Settings of ADSuyi feed ads: how many to request at a time.
 */
public class AdSuyiInformationConfig {
    private final int adCount;

    private AdSuyiInformationConfig(Builder builder) {
        adCount = builder.adCount;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private int adCount = 1;

        public AdSuyiInformationConfig build() {
            return new AdSuyiInformationConfig(this);
        }
    }
}

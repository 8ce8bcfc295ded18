/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.ad.entity;

public class ADSuyiExtraParams {
    private ADSuyiAdSize adSize;

    public ADSuyiAdSize getAdSize() {
        return adSize;
    }

    public static class Builder {
        private final ADSuyiExtraParams params = new ADSuyiExtraParams();

        public Builder adSize(ADSuyiAdSize adSize) {
            params.adSize = adSize;
            return this;
        }

        /** The size of a feed ad's video; the stand-in's ads have none. */
        public Builder nativeAdMediaViewSize(ADSuyiAdSize mediaViewSize) {
            return this;
        }

        public ADSuyiExtraParams build() {
            return params;
        }
    }
}

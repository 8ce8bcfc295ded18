/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.ad.data;

import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeVideoListener;

public class ADSuyiNativeAdInfo extends ADSuyiAdInfo {
    public ADSuyiNativeAdInfo(String platform) {
        super(platform);
    }

    public boolean isVideo() {
        return false;
    }

    public void setVideoListener(ADSuyiNativeVideoListener listener) {
    }
}

/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.ad.data;

import android.view.View;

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

    public boolean isNativeExpress() {
        return false;
    }

    /** A tap on the given view closes the ad. */
    public void registerCloseView(View closeView) {
        if (closeView != null) {
            closeView.setOnClickListener(v -> {
                if (onClose != null) {
                    onClose.run();
                }
            });
        }
    }
}

/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;

/**
 * A template feed ad; render() counts as its exposure.
 */
public class ADSuyiNativeExpressAdInfo extends ADSuyiNativeAdInfo {
    public Runnable onExpose;
    private boolean exposed;

    public ADSuyiNativeExpressAdInfo(String platform) {
        super(platform);
    }

    public View getNativeExpressAdView(ViewGroup container) {
        return getPlaceholderView(container.getContext());
    }

    public void render(ViewGroup container) {
        if (!exposed && onExpose != null && !isReleased()) {
            exposed = true;
            onExpose.run();
        }
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }
}

/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;

public class ADSuyiBannerAd extends ADSuyiAd {
    private final ViewGroup container;
    private ADSuyiBannerAdListener listener;
    private long autoRefreshInterval;

    public ADSuyiBannerAd(Activity activity, ViewGroup container) {
        super(activity);
        this.container = container;
    }

    public ADSuyiBannerAd(Fragment fragment, ViewGroup container) {
        super(fragment);
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public long getAutoRefreshInterval() {
        return autoRefreshInterval;
    }

    public void setAutoRefreshInterval(long autoRefreshInterval) {
        this.autoRefreshInterval = autoRefreshInterval;
    }

    public void setListener(ADSuyiBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String posId) {
        if (listener == null) {
            // A banner loads with no listener too; it then only shows.
            listener = new ADSuyiBannerAdListener() {
                public void onAdReceive(ADSuyiAdInfo info) {
                }

                public void onAdExpose(ADSuyiAdInfo info) {
                }

                public void onAdClick(ADSuyiAdInfo info) {
                }

                public void onAdClose(ADSuyiAdInfo info) {
                }

                public void onAdFailed(ADSuyiError error) {
                }
            };
        }
        if (!canFill(posId, listener)) {
            return;
        }
        ADSuyiAdInfo info = new ADSuyiAdInfo(PLATFORM);
        info.onClick = () -> listener.onAdClick(info);
        info.onClose = () -> {
            container.removeView(info.getPlaceholderView(container.getContext()));
            listener.onAdClose(info);
        };
        container.removeAllViews();
        container.addView(info.getPlaceholderView(container.getContext()));
        listener.onAdReceive(info);
        listener.onAdExpose(info);
    }
}

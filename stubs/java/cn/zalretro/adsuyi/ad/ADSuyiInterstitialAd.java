/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;

/**
 * Fills at once: receive, ready. ADSuyiAdUtil shows it in a dialog: expose; its close button: close.
 */
public class ADSuyiInterstitialAd extends ADSuyiAd {
    private ADSuyiInterstitialAdListener listener;

    public ADSuyiInterstitialAd(Activity activity) {
        super(activity);
    }

    public void setListener(ADSuyiInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String posId) {
        if (!canFill(posId, listener)) {
            return;
        }
        ADSuyiInterstitialAdInfo info = new ADSuyiInterstitialAdInfo(PLATFORM);
        info.onExpose = () -> listener.onAdExpose(info);
        info.onClick = () -> listener.onAdClick(info);
        info.onClose = () -> listener.onAdClose(info);
        listener.onAdReceive(info);
        listener.onAdReady(info);
    }
}

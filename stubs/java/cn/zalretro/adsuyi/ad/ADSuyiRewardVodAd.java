/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;

/**
 * Fills at once: receive, video cached. Shown by ADSuyiAdUtil: expose, reward, complete, close.
 */
public class ADSuyiRewardVodAd extends ADSuyiAd {
    private ADSuyiRewardVodAdListener listener;

    public ADSuyiRewardVodAd(Activity activity) {
        super(activity);
    }

    public ADSuyiRewardVodAd(Fragment fragment) {
        super(fragment);
    }

    public void setListener(ADSuyiRewardVodAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String posId) {
        if (!canFill(posId, listener)) {
            return;
        }
        ADSuyiRewardVodAdInfo info = new ADSuyiRewardVodAdInfo(PLATFORM);
        info.onExpose = () -> listener.onAdExpose(info);
        info.onReward = () -> {
            listener.onReward(info);
            listener.onVideoComplete(info);
        };
        info.onClick = () -> listener.onAdClick(info);
        info.onClose = () -> listener.onAdClose(info);
        listener.onAdReceive(info);
        listener.onVideoCache(info);
    }
}

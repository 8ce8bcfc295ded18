/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.util;

import android.app.Activity;
import android.app.Dialog;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;

public class ADSuyiAdUtil {
    public static boolean adInfoIsRelease(ADSuyiAdInfo info) {
        return info == null || info.isReleased();
    }

    public static boolean isReleased(ADSuyiAd ad) {
        return ad == null || ad.isReleased();
    }

    /**
     * Shows the interstitial in a dialog; its 关闭 button closes it.
     */
    public static void showInterstitialAdConvenient(Activity activity, ADSuyiInterstitialAdInfo info) {
        if (activity == null || adInfoIsRelease(info) || activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        Runnable onClose = info.onClose;
        info.onClose = () -> {
            dialog.dismiss();
            if (onClose != null) {
                onClose.run();
            }
        };
        dialog.setContentView(info.getPlaceholderView(activity));
        dialog.setCancelable(false);
        dialog.show();
        if (info.onExpose != null) {
            info.onExpose.run();
        }
    }

    /**
     * Plays the reward video: it is shown, rewards and closes.
     */
    public static void showRewardVodAdConvenient(Activity activity, ADSuyiRewardVodAdInfo info) {
        if (activity == null || adInfoIsRelease(info)) {
            return;
        }
        for (Runnable r : new Runnable[]{info.onExpose, info.onReward, info.onClose}) {
            if (r != null) {
                r.run();
            }
        }
    }
}

/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.api.TTSplashAdRequestInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;

/**
 * Fills the container at once (receive, expose), ticks, and closes after the skip time.
 */
public class ADSuyiSplashAd extends ADSuyiAd {
    public static final long SKIP_TIME = 3000;
    private final ViewGroup container;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ADSuyiSplashAdListener listener;

    public ADSuyiSplashAd(Activity activity, ViewGroup container) {
        super(activity);
        this.container = container;
    }

    public void setListener(ADSuyiSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String posId, TTSplashAdRequestInfo info) {
        if (!canFill(posId, listener)) {
            return;
        }
        ADSuyiAdInfo adInfo = new ADSuyiAdInfo(PLATFORM);
        Runnable close = () -> {
            handler.removeCallbacksAndMessages(null);
            if (!isReleased()) {
                listener.onAdClose(adInfo);
            }
        };
        adInfo.onClick = () -> listener.onAdClick(adInfo);
        adInfo.onClose = () -> {
            listener.onAdSkip(adInfo);
            close.run();
        };
        container.removeAllViews();
        container.addView(adInfo.getPlaceholderView(container.getContext()));
        listener.onAdReceive(adInfo);
        listener.onAdExpose(adInfo);
        for (long t = 1000; t < SKIP_TIME; t += 1000) {
            long left = SKIP_TIME - t;
            handler.postDelayed(() -> listener.onADTick(left), t);
        }
        handler.postDelayed(close, SKIP_TIME);
    }

    @Override
    public void release() {
        super.release();
        handler.removeCallbacksAndMessages(null);
    }
}

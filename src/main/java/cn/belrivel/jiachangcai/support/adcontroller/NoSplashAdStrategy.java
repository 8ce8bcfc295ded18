/*
 * A strategy that shows no ad: the skip time is 0, init does nothing, and loadAd reports failure
 * at once.
 */
package cn.belrivel.jiachangcai.support.adcontroller;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * No splash ad: the load fails at once.
 */
public class NoSplashAdStrategy extends BaseSplashAdStrategy {
    public NoSplashAdStrategy(Activity activity, ViewGroup adContainer) {
        super(activity, adContainer, 0);
    }

    @Override
    protected void init() {
    }

    @Override
    public void loadAd() {
        // With no callback set, loadAd does nothing at all.
        if (mAdLoadResultCallback != null) {
            mAdLoadResultCallback.onAdLoadFailed("no splash ad");
        }
    }
}

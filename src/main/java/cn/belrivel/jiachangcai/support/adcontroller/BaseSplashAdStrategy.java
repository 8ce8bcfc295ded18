/*
 * Base for splash ad strategies. It keeps the activity, ad container and skip time, while
 * subclasses implement init and loadAd and report outcomes through the callback interface.
 */
package cn.belrivel.jiachangcai.support.adcontroller;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * How the splash screen gets its ad; the result goes to the callback.
 */
public abstract class BaseSplashAdStrategy {
    protected Activity mActivity;
    protected ViewGroup mAdContainer;
    protected int mSkipTime;
    /**
     * May be null; set it before loadAd or the results are lost, as NoSplashAdStrategy shows.
     */
    protected OnAdLoadResultCallback mAdLoadResultCallback;

    /**
     * Subclasses call init() themselves.
     */
    public BaseSplashAdStrategy(Activity activity, ViewGroup adContainer, int skipTime) {
        mActivity = activity;
        mAdContainer = adContainer;
        mSkipTime = skipTime;
    }

    protected abstract void init();

    public abstract void loadAd();

    public void setAdLoadResultCallback(OnAdLoadResultCallback adLoadResultCallback) {
        mAdLoadResultCallback = adLoadResultCallback;
    }

    public interface OnAdLoadResultCallback {
        void onAdLoadSuccess();

        void onAdLoadFailed(String msg);

        void onAdLoadFinished();

        void onADClick();
    }
}

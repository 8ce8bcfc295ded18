/*
 * Interstitial slot backed by the SDK's InterstitialController, created for the activity and ad
 * index. Every SDK event is passed on unchanged to the base callback, except that a failure loses
 * its platform argument. Each forward checks the callback first because destroy may have cleared
 * it. destroy clears the callback, then destroys the controller and sets it to null, so later
 * loadAd or destroy calls do nothing.
 */
package cn.brisafen.adadapter_controller.interstitial;

import android.app.Activity;

import com.belrivel.adsdk.controller.interstitial.InterstitialController;
import com.belrivel.adsdk.support.base.IEcokInterstitialAd;
import com.belrivel.adsdk.support.callback.OnInterstitialAdLoadCallback;

public class SDKInterstitialAdStrategy extends BaseInterstitialAdStrategy {
    private InterstitialController mInterstitialController;

    public SDKInterstitialAdStrategy(Activity activity, int adIndex) {
        mInterstitialController = new InterstitialController(activity, adIndex);
        mInterstitialController.setOnInterstitialAdLoadCallback(new OnInterstitialAdLoadCallback() {
            @Override
            public void onAdReceive(IEcokInterstitialAd ad) {
                // The null check lets events raised after destroy, or before any callback is set,
                // pass silently.
                if (mAdLoadResultCallback != null) {
                    mAdLoadResultCallback.onAdReceive(ad);
                }
            }

            @Override
            public void onAdReady(IEcokInterstitialAd ad) {
                if (mAdLoadResultCallback != null) {
                    mAdLoadResultCallback.onAdReady(ad);
                }
            }

            @Override
            public void onAdExpose(IEcokInterstitialAd ad) {
                if (mAdLoadResultCallback != null) {
                    mAdLoadResultCallback.onAdExpose(ad);
                }
            }

            @Override
            public void onAdClick(IEcokInterstitialAd ad) {
                if (mAdLoadResultCallback != null) {
                    mAdLoadResultCallback.onAdClick(ad);
                }
            }

            @Override
            public void onAdClose(IEcokInterstitialAd ad) {
                if (mAdLoadResultCallback != null) {
                    mAdLoadResultCallback.onAdClose(ad);
                }
            }

            @Override
            public void onAdLoadFailed(String platform, String msg) {
                // Only the message reaches the app; the platform name is dropped.
                if (mAdLoadResultCallback != null) {
                    mAdLoadResultCallback.onAdLoadFailed(msg);
                }
            }
        });
    }

    @Override
    public void loadAd() {
        if (mInterstitialController != null) {
            mInterstitialController.loadAd();
        }
    }

    @Override
    public void destroy() {
        // The callback is cleared before the controller is destroyed, so an event raised while the
        // controller shuts down finds no callback.
        super.destroy();
        if (mInterstitialController != null) {
            mInterstitialController.destroy();
            mInterstitialController = null;
        }
    }
}

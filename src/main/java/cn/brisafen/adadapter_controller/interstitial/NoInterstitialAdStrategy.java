package cn.brisafen.adadapter_controller.interstitial;

/**
 * Ads are off: every load fails at once.
 */
public class NoInterstitialAdStrategy extends BaseInterstitialAdStrategy {
    @Override
    public void loadAd() {
        if (mAdLoadResultCallback != null) {
            mAdLoadResultCallback.onAdLoadFailed("");
        }
    }
}

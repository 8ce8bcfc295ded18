package cn.brisafen.adadapter_controller.banner;

/**
 * Ads are off: every load fails at once.
 */
public class NoBannerAdStrategy extends BaseBannerAdStrategy {
    @Override
    public void loadAd() {
        if (mAdLoadResultCallback != null) {
            mAdLoadResultCallback.onAdLoadFailed("");
        }
    }
}

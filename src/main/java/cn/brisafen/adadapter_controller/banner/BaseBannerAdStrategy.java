/*
 * Base of banner ad slots. It holds the optional result callback that subclasses call on load,
 * failure, close and click, and destroy clears it so that events arriving later go nowhere.
 * Subclasses supply loadAd.
 */
package cn.brisafen.adadapter_controller.banner;

/**
 * A banner slot shown in a container.
 */
public abstract class BaseBannerAdStrategy {
    protected OnAdLoadResultCallback mAdLoadResultCallback;

    public void setAdLoadResultCallback(OnAdLoadResultCallback adLoadResultCallback) {
        mAdLoadResultCallback = adLoadResultCallback;
    }

    public abstract void loadAd();

    public void destroy() {
        mAdLoadResultCallback = null;
    }

    public interface OnAdLoadResultCallback {
        void onAdLoadSuccess();

        void onAdLoadFailed(String msg);

        void onAdClose();

        void onClick();
    }
}

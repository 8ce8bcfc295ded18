/*
 * Banner slot backed by the ad SDK's BannerController, which the constructor creates for the given
 * activity, container and ad index. Each SDK event is forwarded to the base callback after a null
 * check; on failure the SDK's platform argument is dropped, and onAdClick is forwarded as onClick.
 * destroy clears the callback first and then destroys and drops the controller, after which loadAd
 * and a second destroy do nothing.
 */
package cn.brisafen.adadapter_controller.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.belrivel.adsdk.controller.banner.BannerController;
import com.belrivel.adsdk.support.callback.OnBannerAdLoadCallback;

public class SDKBannerAdStrategy extends BaseBannerAdStrategy {
    private BannerController mBannerController;

    public SDKBannerAdStrategy(Activity activity, ViewGroup container, int adIndex) {
        mBannerController = new BannerController(activity, container, adIndex);
        mBannerController.setOnBannerAdLoadCallback(new OnBannerAdLoadCallback() {
            @Override
            public void onAdLoadSuccess() {
                // The callback may be unset, or cleared by destroy, so every forward checks it
                // first.
                if (mAdLoadResultCallback != null) {
                    mAdLoadResultCallback.onAdLoadSuccess();
                }
            }

            @Override
            public void onAdLoadFailed(String platform, String msg) {
                if (mAdLoadResultCallback != null) {
                    mAdLoadResultCallback.onAdLoadFailed(msg);
                }
            }

            @Override
            public void onAdClose() {
                if (mAdLoadResultCallback != null) {
                    mAdLoadResultCallback.onAdClose();
                }
            }

            @Override
            public void onAdClick() {
                if (mAdLoadResultCallback != null) {
                    mAdLoadResultCallback.onClick();
                }
            }
        });
    }

    @Override
    public void loadAd() {
        if (mBannerController != null) {
            mBannerController.loadAd();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mBannerController != null) {
            mBannerController.destroy();
            mBannerController = null;
        }
    }
}

/*
 * Plays a splash ad through the ADSuyi SDK and turns the SDK's listener events into calls on the
 * base class's result callback. The constructor builds the SDK ad object on the base class's
 * activity and container and registers itself as listener; loadAd then starts the request. Receive
 * maps to success, click to click, close to finished and failure to failed with the SDK's error
 * text; expose, skip, reward and tick events are ignored.
 */
package cn.belrivel.jiachangcai.support.adcontroller;

import android.app.Activity;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.ADSuyiSplashAd;
import cn.zalretro.adsuyi.ad.api.TTSplashAdRequestInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;

public final class SDKSplashAdStrategy extends BaseSplashAdStrategy implements ADSuyiSplashAdListener {

    private ADSuyiSplashAd adSuyiSplashAd;

    public SDKSplashAdStrategy(Activity activity, ViewGroup adContainer, float displayScale) {
        // Without a skip time, 0 is passed on to the base constructor.
        this(activity, adContainer, displayScale,0);
    }

    public SDKSplashAdStrategy(Activity activity, ViewGroup adContainer, float displayScale, int skipTime) {
        super(activity, adContainer, skipTime);
        // init reads mActivity and mAdContainer, so it must run after the super constructor.
        init();
    }

    @Override
    protected void init() {
        adSuyiSplashAd = new ADSuyiSplashAd(mActivity, mAdContainer);
        adSuyiSplashAd.setListener(this);
    }

    @Override
    public void loadAd() {
        if (adSuyiSplashAd != null) {
            // The request uses a fixed ADSuyi position id and a TTSplashAdRequestInfo built from
            // fixed ids and the numbers 0 and 1.
            adSuyiSplashAd.loadAd("YOUR_ADSUYI_POS_ID", new TTSplashAdRequestInfo("YOUR_TT_APP_ID","YOUR_TT_CODE_ID","YOUR_TT_ID",0,1));
        }
    }

    @Override
    public void onAdReceive(ADSuyiAdInfo adSuyiAdInfo) {
        // The result callback may be unset, so each forwarding method checks it for null first.
        if(mAdLoadResultCallback != null){
            mAdLoadResultCallback.onAdLoadSuccess();
        }
    }

    @Override
    public void onAdExpose(ADSuyiAdInfo adSuyiAdInfo) {

    }

    @Override
    public void onAdClick(ADSuyiAdInfo adSuyiAdInfo) {
        if(mAdLoadResultCallback != null){
            mAdLoadResultCallback.onADClick();
        }
    }

    @Override
    public void onAdSkip(ADSuyiAdInfo adSuyiAdInfo) {

    }

    @Override
    public void onAdClose(ADSuyiAdInfo adSuyiAdInfo) {
        // Close is the only event reported as finished; a skip reports nothing, so the caller
        // waits for close to move on.
        if (mAdLoadResultCallback != null) {
            mAdLoadResultCallback.onAdLoadFinished();
        }
    }

    @Override
    public void onReward(ADSuyiAdInfo adSuyiAdInfo) {

    }

    @Override
    public void onAdFailed(ADSuyiError adSuyiError) {
        if(mAdLoadResultCallback != null){
            // Only the error text from getError is passed on.
            mAdLoadResultCallback.onAdLoadFailed(adSuyiError.getError());
        }
    }

    @Override
    public void onADTick(long l) {

    }
}

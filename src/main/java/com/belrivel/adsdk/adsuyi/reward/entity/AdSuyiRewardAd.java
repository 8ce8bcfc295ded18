/*
 * Holds an ADSuyi rewarded video ad with the Activity that shows it. render shows the ad through
 * ADSuyiAdUtil only while both are held and the ad is unreleased and ready. destroy releases the
 * ad and nulls both fields, which turns render into a no-op afterwards.
 */
package com.belrivel.adsdk.adsuyi.reward.entity;

import android.app.Activity;

import androidx.annotation.NonNull;

import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.belrivel.adsdk.support.Platform;
import com.belrivel.adsdk.support.base.IEcokRewardAd;

public class AdSuyiRewardAd implements IEcokRewardAd {

    private ADSuyiRewardVodAdInfo rewardInfo;
    private Activity mActivity;

    public AdSuyiRewardAd(Activity activity, ADSuyiRewardVodAdInfo rewardInfo) {
        mActivity = activity;
        this.rewardInfo = rewardInfo;
    }

    @Override
    public void destroy() {
        // The reference is cleared after release, so a second destroy skips the release call.
        if(rewardInfo != null) {
            rewardInfo.release();
            rewardInfo = null;
        }
        mActivity = null;
    }

    @Override
    public void render() {
        if(mActivity == null || rewardInfo == null || rewardInfo.isReleased()) {
            return;
        }
        if(rewardInfo.isReady()) {
            ADSuyiAdUtil.showRewardVodAdConvenient(mActivity, rewardInfo);
        }

    }

    @NonNull
    @Override
    public String getAdPlatform() {
        return Platform.ADSUYI;
    }
}

/*
 * Adapts an IADMobGenInformation feed ad to the EcokInformationAd contract. View lookup, render
 * and destroy go straight to the wrapped ad object, and the ad reports Platform.ADMOB as its
 * platform tag.
 */
package com.belrivel.adsdk.admob.information;

import android.view.View;

import androidx.annotation.NonNull;

import cn.admob.admobgensdk.ad.information.IADMobGenInformation;

import com.belrivel.adsdk.support.Platform;
import com.belrivel.adsdk.support.base.EcokInformationAd;

/**
 * admobile信息流广告
 */
public class AdMobInformationAd extends EcokInformationAd {

    private IADMobGenInformation iadMobGenInformation;

    /**
     * The caller must pass a non-null ad, because every method dereferences it without a check.
     */
    public AdMobInformationAd(IADMobGenInformation iadMobGenInformation) {
        this.iadMobGenInformation = iadMobGenInformation;
    }

    @Override
    public View getAdView() {
        return iadMobGenInformation.getInformationAdView();
    }

    @Override
    public void onDestroy() {
        iadMobGenInformation.destroy();
    }

    @Override
    public void render() {
        iadMobGenInformation.render();
    }

    @NonNull
    @Override
    public String getAdPlatform() {
        return Platform.ADMOB;
    }
}

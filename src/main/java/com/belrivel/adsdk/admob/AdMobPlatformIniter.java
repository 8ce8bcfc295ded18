package com.belrivel.adsdk.admob;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.admob.admobgensdk.common.ADMobGenSDK;
import cn.admob.admobgensdk.entity.ADMobGenSdkConfig;

import com.belrivel.adsdk.support.Platform;
import com.belrivel.adsdk.support.base.BaseAdPlatformIniter;
import com.belrivel.adsdk.support.entity.AdConfig;

/**
 * Initializes the ADMobGen SDK from the app id and AdConfig passed to the base class. The platform
 * type tag is "dalletia".
 */
public class AdMobPlatformIniter extends BaseAdPlatformIniter {

    public AdMobPlatformIniter(@NonNull Context context, String thirdPartSdkAppId, AdConfig config) {
        super(context, thirdPartSdkAppId, config);
    }

    @Override
    protected void onInit() {
        // Debug mode and the enabled platform list both come from AdConfig, so the SDK follows the
        // host's config rather than fixed values.
        ADMobGenSDK.instance().initSdk(mContext, new ADMobGenSdkConfig.Builder()
                .appId(thirdPartSdkAppId)
                .debug(mAdConfig.isDebug())
                .platforms(mAdConfig.getAdmobPlatforms())
                .build());
    }

    @Override
    public String getPlatformType() {
        return Platform.ADMOB;
    }
}

/*
 * Initializes the ADSuyi SDK when the base class calls onInit. It uses the app id from
 * getThirdPartSDKAppId and the debug flag from AdConfig. The privacy-agreement and third-question
 * filter options are always passed as true. The platform tag it reports is Platform.ADSUYI.
 */
package com.belrivel.adsdk.adsuyi;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;

import com.belrivel.adsdk.support.Platform;
import com.belrivel.adsdk.support.base.BaseAdPlatformIniter;
import com.belrivel.adsdk.support.entity.AdConfig;

public class AdSuyiPlatformIniter extends BaseAdPlatformIniter {

    public AdSuyiPlatformIniter(@NonNull Context context, String thirdPartSdkAppId, AdConfig config) {
        super(context, thirdPartSdkAppId, config);
    }

    @Override
    protected void onInit() {
        // Each call sends a new init config to the SDK singleton from getInstance.
        ADSuyiSdk.getInstance().init(mContext, new ADSuyiInitConfig.Builder()
                .appId(getThirdPartSDKAppId())
                .debug(mAdConfig.isDebug())
                .agreePrivacyStrategy(true)
                .filterThirdQuestion(true)
                .build());
    }

    @Override
    public String getPlatformType() {
        return Platform.ADSUYI;
    }
}

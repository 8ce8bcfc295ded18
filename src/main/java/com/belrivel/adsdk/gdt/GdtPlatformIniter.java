/*
 * Starts the GDT SDK through GDTAdSdk.init with the context and the configured app id when the
 * base initializer calls onInit, and reports Platform.GDT as its platform type.
 */
package com.belrivel.adsdk.gdt;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belrivel.adsdk.support.Platform;
import com.belrivel.adsdk.support.base.BaseAdPlatformIniter;
import com.belrivel.adsdk.support.entity.AdConfig;
import com.belrivel.adsdk.support.utils.LogUtils;
import com.qq.e.comm.managers.GDTAdSdk;

/**
 * Gdt初始化
 */
public class GdtPlatformIniter extends BaseAdPlatformIniter {

    public GdtPlatformIniter(@NonNull Context context, String thirdPartSDKAppId, AdConfig adConfig) {
        super(context, thirdPartSDKAppId, adConfig);
    }

    @Override
    protected void onInit() {
        LogUtils.e("Gdt 初始化", "GDT init" + getThirdPartSDKAppId());
        // The log just before this includes the app id, which helps when checking which id was
        // passed.
        GDTAdSdk.init(mContext, getThirdPartSDKAppId());
    }

    @Override
    public String getPlatformType() {
        return Platform.GDT;
    }
}

/*
 * Picks the initializer for a platform name from the Platform constants. An unknown name gives
 * null, so callers must check the result.
 */
package com.belrivel.adsdk.controller.factory;

import android.content.Context;

import com.belrivel.adsdk.admob.AdMobPlatformIniter;
import com.belrivel.adsdk.adsuyi.AdSuyiPlatformIniter;
import com.belrivel.adsdk.gdt.GdtPlatformIniter;
import com.belrivel.adsdk.quying.QuyingPlatformIniter;
import com.belrivel.adsdk.support.Platform;
import com.belrivel.adsdk.support.base.IAdPlatformIniter;
import com.belrivel.adsdk.support.entity.AdConfig;

public class IniterFactory {
    public static IAdPlatformIniter create(Context context, String platform, String appId, AdConfig config) {
        // Needed because a switch on a null String throws NullPointerException.
        if (platform == null) {
            return null;
        }
        // Each case passes the same context, app id and config through unchanged.
        switch (platform) {
            case Platform.ADSUYI:
                return new AdSuyiPlatformIniter(context, appId, config);
            case Platform.ADMOB:
                return new AdMobPlatformIniter(context, appId, config);
            case Platform.GDT:
                return new GdtPlatformIniter(context, appId, config);
            case Platform.QUYING:
                return new QuyingPlatformIniter(context, appId, config);
            default:
                return null;
        }
    }
}

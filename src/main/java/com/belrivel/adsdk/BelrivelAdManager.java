package com.belrivel.adsdk;

import android.content.Context;

import com.belrivel.adsdk.support.SDKIniter;
import com.belrivel.adsdk.support.entity.AdConfig;
import com.belrivel.adsdk.support.entity.AdPlatformBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the ad config and starts the platforms it names.
 */
public class BelrivelAdManager {
    private static final BelrivelAdManager INSTANCE = new BelrivelAdManager();
    private AdConfig mAdConfig;

    public static BelrivelAdManager instance() {
        return INSTANCE;
    }

    public AdConfig getAdConfig() {
        return mAdConfig;
    }

    /**
     * Platforms start once; a later call only replaces the config and wakes waiting controllers.
     *
     * @param context the Application (some platforms start only from it)
     */
    public void init(Context context, AdConfig config) {
        mAdConfig = config;
        if (SDKIniter.isPlatformInit) {
            SDKIniter.instance().notifyInitPlatformEvent();
            return;
        }
        List<AdPlatformBean> platforms = new ArrayList<>();
        if (config.getAdLocalPlatformConfig() != null) {
            platforms.add(config.getAdLocalPlatformConfig().getAdPlatform());
        }
        SDKIniter.instance().init(context, config, platforms);
        SDKIniter.instance().notifyInitPlatformEvent();
    }
}

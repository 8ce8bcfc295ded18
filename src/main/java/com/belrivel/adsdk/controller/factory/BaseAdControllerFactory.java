/*
 * Gives every ad type a default that returns null, so a platform's factory overrides only the
 * types it serves. The slot controllers treat a null result as an unsupported type and throw. A
 * platform's factory therefore needs an override for each ad type it should be used for.
 */
package com.belrivel.adsdk.controller.factory;

import android.app.Activity;
import android.view.ViewGroup;

import com.belrivel.adsdk.support.base.BelrivelBaseAdController;
import com.belrivel.adsdk.support.callback.OnBannerAdLoadCallback;
import com.belrivel.adsdk.support.callback.OnInformationAdLoadCallback;
import com.belrivel.adsdk.support.callback.OnInterstitialAdLoadCallback;

/**
 * Builds one platform's controllers; null where the platform has no such ad.
 */
public abstract class BaseAdControllerFactory {
    public BelrivelBaseAdController createInformationAdController(Activity activity, String posId, OnInformationAdLoadCallback callback) {
        return null;
    }

    public BelrivelBaseAdController createInterstitialAdController(Activity activity, String posId, OnInterstitialAdLoadCallback callback) {
        return null;
    }

    public BelrivelBaseAdController createBannerAdController(Activity activity, ViewGroup container, String posId, OnBannerAdLoadCallback callback) {
        return null;
    }
}

/*
 * Maps each ad type the ADSuyi platform serves to its controller, so PlatformAdControllerFactory
 * can give slot controllers one factory for ADSuyi. Each method only constructs the controller;
 * loading starts later, when the slot controller calls init() on the result.
 */
package com.belrivel.adsdk.adsuyi;

import android.app.Activity;
import android.view.ViewGroup;

import com.belrivel.adsdk.adsuyi.banner.AdSuyiBannerAdController;
import com.belrivel.adsdk.adsuyi.information.AdSuyiInformationAdController;
import com.belrivel.adsdk.adsuyi.interstitial.AdSuyiInterstitialAdController;
import com.belrivel.adsdk.controller.factory.BaseAdControllerFactory;
import com.belrivel.adsdk.support.base.BelrivelBaseAdController;
import com.belrivel.adsdk.support.callback.OnBannerAdLoadCallback;
import com.belrivel.adsdk.support.callback.OnInformationAdLoadCallback;
import com.belrivel.adsdk.support.callback.OnInterstitialAdLoadCallback;

public class AdSuyiAdControllerFactory extends BaseAdControllerFactory {
    /**
     * Never returns null, so an ADSuyi entry in a feed slot is not rejected as unsupported; the
     * callback passed in is the slot controller's wrapper.
     */
    @Override
    public BelrivelBaseAdController createInformationAdController(Activity activity, String posId, OnInformationAdLoadCallback callback) {
        return new AdSuyiInformationAdController(activity, posId, callback);
    }

    @Override
    public BelrivelBaseAdController createInterstitialAdController(Activity activity, String posId, OnInterstitialAdLoadCallback callback) {
        return new AdSuyiInterstitialAdController(activity, posId, callback);
    }

    @Override
    public BelrivelBaseAdController createBannerAdController(Activity activity, ViewGroup container, String posId, OnBannerAdLoadCallback callback) {
        return new AdSuyiBannerAdController(activity, container, posId, callback);
    }
}

/*
 * Returns the controller factory for a platform name and builds a new instance on every call.
 * ADSuyi gets its own factory class. The other three platforms get anonymous subclasses that
 * override only the feed method, so their interstitial and banner methods fall back to the base's
 * null and the slot controllers reject those entries.
 */
package com.belrivel.adsdk.controller.factory;

import android.app.Activity;

import com.belrivel.adsdk.admob.information.AdMobInformationAdController;
import com.belrivel.adsdk.adsuyi.AdSuyiAdControllerFactory;
import com.belrivel.adsdk.gdt.information.GdtInformationAdController;
import com.belrivel.adsdk.quying.information.QuyingInformationAdController;
import com.belrivel.adsdk.support.Platform;
import com.belrivel.adsdk.support.base.BelrivelBaseAdController;
import com.belrivel.adsdk.support.callback.OnInformationAdLoadCallback;

/**
 * The controller factory of each platform; GDT, Quying and ADMobGen serve feed ads only.
 */
public class PlatformAdControllerFactory {
    public static BaseAdControllerFactory getFactory(String platform) {
        // Checked before the switch, which would throw NullPointerException on a null String.
        if (platform == null) {
            return null;
        }
        switch (platform) {
            case Platform.ADSUYI:
                return new AdSuyiAdControllerFactory();
            case Platform.GDT:
                return new BaseAdControllerFactory() {
                    @Override
                    public BelrivelBaseAdController createInformationAdController(Activity activity, String posId, OnInformationAdLoadCallback callback) {
                        return new GdtInformationAdController(activity, posId, callback);
                    }
                };
            case Platform.QUYING:
                return new BaseAdControllerFactory() {
                    @Override
                    public BelrivelBaseAdController createInformationAdController(Activity activity, String posId, OnInformationAdLoadCallback callback) {
                        return new QuyingInformationAdController(activity, posId, callback);
                    }
                };
            case Platform.ADMOB:
                return new BaseAdControllerFactory() {
                    @Override
                    public BelrivelBaseAdController createInformationAdController(Activity activity, String posId, OnInformationAdLoadCallback callback) {
                        return new AdMobInformationAdController(activity, posId, callback);
                    }
                };
            default:
                // An unknown name gives null; the slot controllers' factory == null check then
                // turns it into the unsupported-type exception.
                return null;
        }
    }
}

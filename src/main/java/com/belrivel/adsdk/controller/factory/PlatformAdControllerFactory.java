package com.belrivel.adsdk.controller.factory;

import com.belrivel.adsdk.adsuyi.AdSuyiAdControllerFactory;
import com.belrivel.adsdk.support.Platform;

public class PlatformAdControllerFactory {
    public static BaseAdControllerFactory getFactory(String platform) {
        if (Platform.ADSUYI.equals(platform)) {
            return new AdSuyiAdControllerFactory();
        }
        return null;
    }
}

/*
 * Contract for an information-feed ad object: its platform name, expiry via isExpired and
 * createTime, rendering into a given container or in place, tracking whether it has rendered,
 * close and destroy.
 */
package com.belrivel.adsdk.support.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public interface IEcokInformationAd {
    @NonNull
    String getAdPlatform();
    boolean isExpired();
    void render(ViewGroup container);
    void render();
    void destroy();
    public View getAdView();
    boolean isHasRender();
    void hasRender();
    public void close();

    long createTime();
}

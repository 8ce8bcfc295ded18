/*
 * Names the native splash adapter layout with its splash image and description text ids.
 */
package com.calrizo.resid;

import com.calrizo.R;

public interface SplashAdapterIds {
    int splashAdapterLayout = R.layout.calrizo_view_native_adapter_splash;
    int splashImage = R.id.calrizo_iv_splash_image;
    int splashDesc = R.id.calrizo_tv_splash_desc;
}

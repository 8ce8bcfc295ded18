/*
 * Names the splash view layout and the id of its single image view.
 */
package com.calrizo.resid;

import com.calrizo.R;

public interface SplashIds {
    int splashLayout = R.layout.calrizo_splash_view;
    int image = R.id.calrizo_splash_iv_image;
}

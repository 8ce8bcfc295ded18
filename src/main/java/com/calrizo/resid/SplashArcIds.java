/*
 * Names the splash arc widget layout and the id of its slide image.
 */
package com.calrizo.resid;

import com.calrizo.R;

public interface SplashArcIds {
    int splashArcLayout = R.layout.calrizo_widget_splash_arc_view;
    int slideImage = R.id.calrizo_splash_arc_slide_image;
}

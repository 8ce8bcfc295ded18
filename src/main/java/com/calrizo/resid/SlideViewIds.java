/*
 * Names the slide widget layout and its finger icon, slide layout and transparency view ids. The
 * latter two both use the calrizo_tsfl_ prefix.
 */
package com.calrizo.resid;

import com.calrizo.R;

/**
 * fingerIcon matches SlideAnimalIds.fingerIcon; both are calrizo_iv_finger.
 */
public interface SlideViewIds {
    int slideViewLayout = R.layout.calrizo_widget_slide_view;
    int fingerIcon = R.id.calrizo_iv_finger;
    int slideLayout = R.id.calrizo_tsfl_slide;
    int transparencyView = R.id.calrizo_tsfl_transparency_view;
}

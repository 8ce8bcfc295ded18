/*
 * Names slideAnimalLayout and the ids of its slide container, finger icon, curve view, tip text
 * and slide mask view.
 */
package com.calrizo.resid;

import com.calrizo.R;

public interface SlideAnimalIds {
    int slideAnimalLayout = R.layout.calrizo_widget_slide_animal_view;
    int slideContainer = R.id.calrizo_fl_slide_container;
    int fingerIcon = R.id.calrizo_iv_finger;
    int curveView = R.id.calrizo_iv_curve_view;
    int tipText = R.id.calrizo_tv_tip;
    int slideViewMask = R.id.calrizo_fl_slide_view_mask;
}

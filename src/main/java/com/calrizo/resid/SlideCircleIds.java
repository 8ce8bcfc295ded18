/*
 * Names the slide circle widget layout and its single slide icon id.
 */
package com.calrizo.resid;

import com.calrizo.R;

public interface SlideCircleIds {
    int slideCircleLayout = R.layout.calrizo_widget_slide_circle_view;
    int slideIcon = R.id.calrizo_widget_iv_slide;
}

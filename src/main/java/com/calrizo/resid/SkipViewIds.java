/*
 * Names the skip widget layout with its container, skip text and close icon ids.
 */
package com.calrizo.resid;

import com.calrizo.R;

public interface SkipViewIds {
    int skipViewLayout = R.layout.calrizo_widget_skip_view;
    int container = R.id.calrizo_widget_ll_container;
    int skipText = R.id.calrizo_widget_tv_skip;
    int closeIcon = R.id.calrizo_widget_iv_close;
}

/*
 * Names the shake widget layout and the id of its shake icon view.
 */
package com.calrizo.resid;

import com.calrizo.R;

public interface ShakeViewIds {
    int shakeViewLayout = R.layout.calrizo_widget_shake_view;
    int shakeIcon = R.id.calrizo_widget_iv_shake;
}

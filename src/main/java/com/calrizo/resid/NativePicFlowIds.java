/*
 * Names the picture native flow layout and its view ids. These are two containers, an interaction
 * frame, target and source texts and a close icon, with no title or description ids.
 */
package com.calrizo.resid;

import com.calrizo.R;

public interface NativePicFlowIds {
    int picFlowLayout = R.layout.calrizo_native_template_style_pic_flow;
    int adContainer = R.id.calrizo_rl_ad_container;
    int flContainer = R.id.calrizo_fl_container;
    int flInteraction = R.id.calrizo_fl_interaction;
    int targetText = R.id.calrizo_tv_ad_target;
    int sourceText = R.id.calrizo_banner_tv_ad_source;
    int closeIcon = R.id.calrizo_iv_close;
}

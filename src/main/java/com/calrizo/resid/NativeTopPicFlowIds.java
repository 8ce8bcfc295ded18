/*
 * Names the top-picture native flow layout and its view ids. It adds description, action and title
 * texts to the NativePicFlowIds set, and the six view ids the two interfaces share hold equal
 * values.
 */
package com.calrizo.resid;

import com.calrizo.R;

public interface NativeTopPicFlowIds {
    int topPicFlowLayout = R.layout.calrizo_native_template_style_top_pic_flow;
    int adContainer = R.id.calrizo_rl_ad_container;
    int flContainer = R.id.calrizo_fl_container;
    int flInteraction = R.id.calrizo_fl_interaction;
    int targetText = R.id.calrizo_tv_ad_target;
    int sourceText = R.id.calrizo_banner_tv_ad_source;
    int descText = R.id.calrizo_tv_desc;
    int actionText = R.id.calrizo_tv_action;
    int titleText = R.id.calrizo_tv_title;
    int closeIcon = R.id.calrizo_iv_close;
}

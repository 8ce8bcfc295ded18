/*
 * Names the left-picture native flow layout and its view ids. Apart from the layout, every id
 * equals the same-named field of NativeRightPicFlowIds.
 */
package com.calrizo.resid;

import com.calrizo.R;

public interface NativeLeftPicFlowIds {
    int leftPicFlowLayout = R.layout.calrizo_native_template_style_left_pic_flow;
    int targetText = R.id.calrizo_tv_ad_target;
    int sourceText = R.id.calrizo_banner_tv_ad_source;
    int adContainer = R.id.calrizo_rl_ad_container;
    int innerAdContainer = R.id.calrizo_rl_inner_ad_container;
    int image = R.id.calrizo_iv_image;
    int titleText = R.id.calrizo_tv_title;
    int descText = R.id.calrizo_tv_desc;
    int closeIcon = R.id.calrizo_iv_close;
}

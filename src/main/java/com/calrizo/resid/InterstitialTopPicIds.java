/*
 * Names the landscape and portrait top-picture interstitial layouts, with one set of view ids
 * serving both. Besides the ids it shares with the other interstitial styles, it adds an inner
 * frame, title and description texts, an image and an action text.
 */
package com.calrizo.resid;

import com.calrizo.R;

public interface InterstitialTopPicIds {
    int topPicLandscapeLayout = R.layout.calrizo_interstitial_template_style_top_pic_landscape;
    int topPicLayout = R.layout.calrizo_interstitial_template_style_top_pic;
    int fullScreenContainer = R.id.calrizo_interstitial_full_screen_container;
    int clickArea = R.id.calrizo_interstitial_fl_click;
    int container = R.id.calrizo_interstitial_container;
    /**
     * flContainer and container are two distinct ids, so code filling the inner frame must use
     * flContainer.
     */
    int flContainer = R.id.calrizo_interstitial_fl_container;
    int descText = R.id.calrizo_interstitial_tv_desc;
    int titleText = R.id.calrizo_interstitial_tv_title;
    int imageView = R.id.calrizo_interstitial_iv_image;
    int targetText = R.id.calrizo_tv_ad_target;
    int sourceText = R.id.calrizo_banner_tv_ad_source;
    int actionText = R.id.calrizo_interstitial_tv_action;
    int interactRoot = R.id.calrizo_rl_ad_interact;
}

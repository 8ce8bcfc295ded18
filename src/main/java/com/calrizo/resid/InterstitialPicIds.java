/*
 * Names the portrait and landscape picture interstitial layouts with one set of view ids for both.
 * A lookup for picImage or sourceText uses the same constant whichever of the two layouts was
 * inflated.
 */
package com.calrizo.resid;

import com.calrizo.R;

public interface InterstitialPicIds {
    int picLandscapeLayout = R.layout.calrizo_interstitial_template_style_pic_landscape;
    int picLayout = R.layout.calrizo_interstitial_template_style_pic;
    int fullScreenContainer = R.id.calrizo_interstitial_full_screen_container;
    int clickArea = R.id.calrizo_interstitial_fl_click;
    int container = R.id.calrizo_interstitial_container;
    int picImage = R.id.calrizo_interstitial_iv_pic;
    int targetText = R.id.calrizo_tv_ad_target;
    int sourceText = R.id.calrizo_banner_tv_ad_source;
    int interactRoot = R.id.calrizo_rl_ad_interact;
}

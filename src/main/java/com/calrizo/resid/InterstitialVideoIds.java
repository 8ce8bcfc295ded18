package com.calrizo.resid;

import com.calrizo.R;

/**
 * sourceText here is calrizo_tv_ad_source, not the banner source id the picture templates use.
 * Lookups in these layouts need this constant.
 */
public interface InterstitialVideoIds {
    int videoLandscapeLayout = R.layout.calrizo_interstitial_template_style_video_landscape;
    int videoLayout = R.layout.calrizo_interstitial_template_style_video;
    int fullScreenContainer = R.id.calrizo_interstitial_full_screen_container;
    int clickArea = R.id.calrizo_interstitial_fl_click;
    int container = R.id.calrizo_interstitial_container;
    int countDownText = R.id.calrizo_library_tv_count_down;
    int muteIcon = R.id.calrizo_library_iv_mute;
    int progressBar = R.id.calrizo_library_progress_bar;
    int videoContainer = R.id.calrizo_interstitial_video_container;
    int targetText = R.id.calrizo_tv_ad_target;
    int sourceText = R.id.calrizo_tv_ad_source;
    int interactRoot = R.id.calrizo_rl_ad_interact;
}

/*
 * Names the reward video dialog layout and its view ids. Unlike RewardVodIds, its targetText and
 * sourceText use the calrizo_tv_ad_ ids, so the two interfaces' fields are not interchangeable.
 */
package com.calrizo.resid;

import com.calrizo.R;

public interface RewardVodDialogIds {
    int rewardVodDialogLayout = R.layout.calrizo_layout_reward_vod_dialog;
    int appInfoText = R.id.calrizo_library_tv_app_info;
    int appIcon = R.id.calrizo_library_iv_app_icon;
    int titleText = R.id.calrizo_library_tv_title;
    int descText = R.id.calrizo_library_tv_desc;
    /**
     * btnFunctionText, btnFunctionBg and functionText are three separate ids, for the button text,
     * the button background and a plain function text.
     */
    int btnFunctionText = R.id.calrizo_library_tv_btn_function;
    int btnFunctionBg = R.id.calrizo_library_tv_btn_function_bg;
    int functionText = R.id.calrizo_library_tv_function;
    int clickArea = R.id.calrizo_library_fl_click;
    int targetText = R.id.calrizo_tv_ad_target;
    int sourceText = R.id.calrizo_tv_ad_source;
    int coverLayout = R.id.calrizo_library_rl_cover;
    int closeIcon = R.id.calrizo_library_iv_close;
}

package com.calrizo.resid;

import com.calrizo.R;

/**
 * Ids for the reward video activity layout. targetText and sourceText point at calrizo_library_
 * prefixed ids, not the calrizo_tv_ad_ ones the templates share, so lookups here go through these
 * fields.
 */
public interface RewardVodIds {
    int rewardVodLayout = R.layout.calrizo_activity_reward_vod;
    int parentLayout = R.id.calrizo_library_rl_parent;
    int videoContainer = R.id.calrizo_library_rl_video_container;
    int countDownText = R.id.calrizo_library_tv_count_down;
    int muteIcon = R.id.calrizo_library_iv_mute;
    int detentionDialogContainer = R.id.calrizo_library_fl_reward_detention_dialog_container;
    int image = R.id.calrizo_library_iv_image;
    int titleText = R.id.calrizo_library_tv_title;
    int descText = R.id.calrizo_library_tv_desc;
    int actionText = R.id.calrizo_library_tv_action;
    int progressBar = R.id.calrizo_library_progress_bar;
    int adContentLayout = R.id.calrizo_library_rl_ad_content;
    int targetText = R.id.calrizo_library_tv_ad_target;
    int sourceText = R.id.calrizo_library_tv_ad_source;
    int appInfoText = R.id.calrizo_library_tv_app_info;
    int gradientStart = R.id.calrizo_library_gradient_start;
    int gradientEnd = R.id.calrizo_library_gradient_end;
    int actionTextView = R.id.calrizo_library_tv_action_text;
    int smallInteractionIcon = R.id.calrizo_library_iv_small_interaction;
    int fullScreenContainer = R.id.calrizo_library_full_screen_container;
}

/*
 * Collects string resource ids for interaction hints, reward messages, download status labels and
 * ad target labels. Callers turn them into text through Resources.getString or Context.getString
 * with these constants, so the id values themselves never appear as text.
 */
package com.calrizo.resid;

import com.calrizo.R;

public interface InteractionStringIds {
    int shakePhoneHint = R.string.calrizo_interaction_shake_the_phone;
    int slideUpHint = R.string.calrizo_interaction_slide_up;
    int turnPhoneHint = R.string.calrizo_interaction_turn_the_phone;
    int rewardAchieve = R.string.calrizo_reward_achieve;
    int rewardAchieveCountDown = R.string.calrizo_reward_achieve_count_down;
    int downloadStartStatus = R.string.calrizo_custom_ad_download_status_start;
    int downloadPauseStatus = R.string.calrizo_custom_ad_download_status_pause;
    int slideToLearnMore = R.string.calrizo_slide_to_learn_more;
    int platformTarget = R.string.calrizo_custom_ad_platform_target;
    int adTarget = R.string.calrizo_custom_ad_ad_target;
}

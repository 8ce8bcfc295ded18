/*
 * Names the reward detention dialog layout and the view ids inside it, all with the
 * calrizo_library_ prefix. Some values, such as countDownText and closeIcon, recur in other
 * interfaces, so findViewById has to run on a view from this layout to reach this dialog's views.
 */
package com.calrizo.resid;

import com.calrizo.R;

public interface RewardDetentionIds {
    int detentionDialogLayout = R.layout.calrizo_layout_reward_detention_dialog;
    int appIcon = R.id.calrizo_library_iv_app_icon;
    int titleText = R.id.calrizo_library_tv_title;
    int descText = R.id.calrizo_library_tv_desc;
    int functionText = R.id.calrizo_library_tv_function;
    int clickArea = R.id.calrizo_library_fl_click;
    int countDownText = R.id.calrizo_library_tv_count_down;
    int closeIcon = R.id.calrizo_library_iv_close;
    int continueWatchText = R.id.calrizo_library_tv_continue_watch;
    int exitText = R.id.calrizo_library_tv_exit;
    int adContentLayout = R.id.calrizo_library_ll_ad_content;
}

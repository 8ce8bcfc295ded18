package com.calrizo.resid;

import com.calrizo.R;

/**
 * interactionTips uses a calrizo_widget_ id, while both images use the calrizo_sfd_ prefix.
 */
public interface SlideFourDirectionIds {
    int slideFourDirectionLayout = R.layout.calrizo_widget_slide_four_direction_view;
    int bgIcon = R.id.calrizo_sfd_iv_bg;
    int fingerIcon = R.id.calrizo_sfd_iv_finger;
    int interactionTips = R.id.calrizo_widget_tv_interaction_tips;
}

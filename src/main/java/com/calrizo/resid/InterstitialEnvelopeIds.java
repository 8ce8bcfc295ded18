/*
 * Names the envelope interstitial layout and the ids of views looked up in it after inflation.
 * fullScreenContainer, clickArea, container, targetText, sourceText and interactRoot equal the
 * same-named fields of the other interstitial id interfaces. The paper, mask, back, cover and
 * shade ids are not shared with those interfaces.
 */
package com.calrizo.resid;

import com.calrizo.R;

public interface InterstitialEnvelopeIds {
    int envelopeLayout = R.layout.calrizo_interstitial_template_style_envelope;
    int fullScreenContainer = R.id.calrizo_interstitial_full_screen_container;
    int clickArea = R.id.calrizo_interstitial_fl_click;
    int container = R.id.calrizo_interstitial_container;
    int envelopePaperRoot = R.id.calrizo_interstitial_rl_envelope_paper;
    int envelopePaperJump = R.id.calrizo_interstitial_fl_envelope_paper_jump;
    int targetText = R.id.calrizo_tv_ad_target;
    int sourceText = R.id.calrizo_banner_tv_ad_source;
    int envelopeMask = R.id.calrizo_interstitial_view_envelope_mask;
    int envelopeBack = R.id.calrizo_interstitial_view_envelope_back;
    int envelopeCover = R.id.calrizo_interstitial_iv_envelope_cover;
    int interactRoot = R.id.calrizo_rl_ad_interact;
    int shadeMask = R.id.calrizo_view_mask_shade;
}

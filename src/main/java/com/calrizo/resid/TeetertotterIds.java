/*
 * Names the portrait and landscape teetertotter widget layouts. One pair of view ids, the progress
 * bar container and the default circle icon, is used with either layout.
 */
package com.calrizo.resid;

import com.calrizo.R;

public interface TeetertotterIds {
    int teetertotterLayout = R.layout.calrizo_widget_teetertotter_view;
    int teetertotterLandscapeLayout = R.layout.calrizo_widget_teetertotter_view_landscape;
    int progressBarContainer = R.id.calrizo_progressbar_container;
    int defCircleIcon = R.id.calrizo_iv_def_circle;
}

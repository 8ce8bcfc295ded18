package com.calrizo.resid;

import com.calrizo.R;

/**
 * Swag widget ids. progressBar and progressBarRoot are distinct ids, both with calrizo_sway_ names.
 */
public interface SwagViewIds {
    int swagViewLayout = R.layout.calrizo_widget_swag_view;
    int phoneIcon = R.id.calrizo_widget_iv_phone;
    int progressBar = R.id.calrizo_sway_progressbar;
    int progressBarRoot = R.id.calrizo_sway_progressbar_root;
}

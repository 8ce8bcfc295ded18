/*
 * Holds only the layout id for the standard video controller and names no view ids.
 */
package com.calrizo.resid;

import com.calrizo.R;

public interface VideoStandardControllerIds {
    int standardControllerLayout = R.layout.calrizo_video_layout_standard_controller;
}

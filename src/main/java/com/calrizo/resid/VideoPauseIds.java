/*
 * Names the video pause overlay layout and the id of its start play view.
 */
package com.calrizo.resid;

import com.calrizo.R;

public interface VideoPauseIds {
    int pauseViewLayout = R.layout.calrizo_video_layout_pause_view;
    int startPlay = R.id.calrizo_video_start_play;
}

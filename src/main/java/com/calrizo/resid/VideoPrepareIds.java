/*
 * Names the video prepare overlay layout and its thumbnail, start play, loading, network warning
 * and status button ids. startPlay equals VideoPauseIds.startPlay.
 */
package com.calrizo.resid;

import com.calrizo.R;

public interface VideoPrepareIds {
    int prepareViewLayout = R.layout.calrizo_video_layout_prepare_view;
    int thumb = R.id.calrizo_video_thumb;
    int startPlay = R.id.calrizo_video_start_play;
    int loading = R.id.calrizo_video_loading;
    int netWarningLayout = R.id.calrizo_video_net_warning_layout;
    int statusButton = R.id.calrizo_video_status_btn;
}

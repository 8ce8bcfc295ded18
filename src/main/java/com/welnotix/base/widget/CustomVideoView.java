/*
 * A JzvdStd player that turns changes in control-bar visibility into one callback. The parent
 * shows and hides controls through setAllControlsVisiblity and through the timed
 * dissmissControlView. Both paths lead into notifyControlChanged, which reports only real changes
 * in the bottom container's visibility.
 */
package com.welnotix.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 视频播放器，控制栏显示/隐藏时通知外部（如同时显示/隐藏标题栏）
 */
public class CustomVideoView extends JzvdStd {

    public interface OnControlChangedListener {
        void onControlChanged(boolean show);
    }

    private OnControlChangedListener onControlChangedListener;
    /**
     * Boxed so that null means nothing has been reported yet; the first notification therefore
     * always goes out, whatever its value.
     */
    private Boolean controlShown;

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnControlChangedListener(OnControlChangedListener listener) {
        this.onControlChangedListener = listener;
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout);
        // Only the bottom container's visibility is reported; the top bar is not considered.
        notifyControlChanged(bottomCon == VISIBLE);
    }

    /**
     * 由计时线程调用，父类在主线程隐藏控制栏，这里随后在主线程通知
     */
    @Override
    public void dissmissControlView() {
        super.dissmissControlView();
        post(() -> notifyControlChanged(bottomContainer.getVisibility() == VISIBLE));
    }

    private void notifyControlChanged(boolean show) {
        // Removes repeats: the calls show, show, hide produce the callbacks true, then false.
        if (controlShown == null || controlShown != show) {
            controlShown = show;
            if (onControlChangedListener != null) {
                onControlChangedListener.onControlChanged(show);
            }
        }
    }
}

/*
 * A RecyclerView that pauses Glide requests for its context while a fling is settling and resumes
 * them in every other scroll state.
 */
package com.welnotix.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * 图片列表：快速滑动时暂停加载图片，停下后继续
 */
public class ImagesRecyclerView extends RecyclerView {

    public ImagesRecyclerView(Context context) {
        this(context, null);
    }

    public ImagesRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only SETTLING pauses. A finger drag (DRAGGING) keeps loading, and IDLE resumes whatever
        // was paused.
        if (state == SCROLL_STATE_SETTLING) {
            Glide.with(getContext()).pauseRequests();
        } else {
            Glide.with(getContext()).resumeRequests();
        }
    }
}

/*
 * A title bar for screens drawn under a transparent status bar. It pads itself by the status bar
 * height, holds a back button and three share buttons, and fades in a white background as a
 * RecyclerView scrolls. Enable flags remember which share buttons a screen allows, so
 * showHideOtherWithoutBack can hide them all and later restore only those. Once setOnlyAlphaStatus
 * is called the background stays transparent and scrolling no longer changes it.
 */
package cn.belrivel.jiachangcai.support.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.belrivel.jiachangcai.R;

/**
 * 透明状态栏下的标题栏：返回键和分享按钮，背景透明度随列表滚过顶部区域从0变到1
 */
public class AlphaNormalStatusTitleBar extends FrameLayout {

    public interface ShareClickListener {
        void onMoreShareClick();

        void onWxFriendShareClick();

        void onWxMomentShareClick();
    }

    /**
     * A single drawable kept as the background, so changing its alpha recolors the bar without
     * creating new objects.
     */
    private final ColorDrawable mBackground = new ColorDrawable(Color.WHITE);
    private final View mIvShareMore, mIvShareWxFriend, mIvShareWxMoment;
    private boolean mEnableShareMore = true, mEnableShareToWxFriend = true, mEnableShareToWxMoment = true;
    /**
     * Set by setOnlyAlphaStatus; nothing in this class clears it.
     */
    private boolean mOnlyAlphaStatus;
    private ShareClickListener mShareClickListener;
    /**
     * Holds the listener from the last setStatusChanged call so a later call can remove it.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    public AlphaNormalStatusTitleBar(Context context) {
        this(context, null);
    }

    public AlphaNormalStatusTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_alpha_normal_status_title_bar, this);
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Uses the platform status_bar_height dimension when it exists; otherwise there is no top
        // padding.
        setPadding(0, statusBarId > 0 ? getResources().getDimensionPixelSize(statusBarId) : 0, 0, 0);
        // The bar starts fully transparent until the first scroll event.
        mBackground.setAlpha(0);
        setBackground(mBackground);
        findViewById(R.id.ivTitleBack).setOnClickListener(v -> {
            // Back works only when the context is an Activity; otherwise the click does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        mIvShareMore = findViewById(R.id.ivShareMore);
        mIvShareWxFriend = findViewById(R.id.ivShareWxFriend);
        mIvShareWxMoment = findViewById(R.id.ivShareWxMoment);
        mIvShareMore.setOnClickListener(v -> {
            // Clicks made before a listener is set are ignored.
            if (mShareClickListener != null) mShareClickListener.onMoreShareClick();
        });
        mIvShareWxFriend.setOnClickListener(v -> {
            if (mShareClickListener != null) mShareClickListener.onWxFriendShareClick();
        });
        mIvShareWxMoment.setOnClickListener(v -> {
            if (mShareClickListener != null) mShareClickListener.onWxMomentShareClick();
        });
    }

    public void setShareClickListener(ShareClickListener listener) {
        mShareClickListener = listener;
    }

    public void setEnableShareMore(boolean enable) {
        mEnableShareMore = enable;
        mIvShareMore.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setEnableShareToWxFriend(boolean enable) {
        mEnableShareToWxFriend = enable;
        mIvShareWxFriend.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setEnableShareToWxMoment(boolean enable) {
        mEnableShareToWxMoment = enable;
        mIvShareWxMoment.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * 显示或隐藏返回键以外的内容（视频控制栏显示时跟着显示）
     */
    public void showHideOtherWithoutBack(boolean show) {
        // Showing still respects the enable flags, so a button disabled earlier stays hidden.
        mIvShareMore.setVisibility(show && mEnableShareMore ? VISIBLE : GONE);
        mIvShareWxFriend.setVisibility(show && mEnableShareToWxFriend ? VISIBLE : GONE);
        mIvShareWxMoment.setVisibility(show && mEnableShareToWxMoment ? VISIBLE : GONE);
    }

    /**
     * 只留透明的状态栏区域，背景不再随滚动变化（播放视频时）
     */
    public void setOnlyAlphaStatus() {
        mOnlyAlphaStatus = true;
        mBackground.setAlpha(0);
    }

    /**
     * 背景透明度随列表滚动变化：滚过 topHeight 时完全不透明
     */
    public void setStatusChanged(RecyclerView recyclerView, int topHeight) {
        if (mScrollListener != null) {
            // Removes the earlier listener from this recyclerView, so repeated calls on the same
            // list leave only one listener.
            recyclerView.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (mOnlyAlphaStatus) {
                    return;
                }
                int offset = rv.computeVerticalScrollOffset();
                // Alpha is offset*255/topHeight, capped at 255. With topHeight 200, an offset of
                // 100 gives 127 and an offset of 300 gives 255; a topHeight of 0 or less makes the
                // bar opaque at once.
                mBackground.setAlpha(topHeight <= 0 ? 255 : Math.min(255, offset * 255 / topHeight));
            }
        };
        recyclerView.addOnScrollListener(mScrollListener);
    }
}

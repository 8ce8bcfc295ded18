// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no
// registry serves. It holds one content child (from XML) with a text header above it and a text
// footer below it. A pull down at the content's top, or autoRefresh(), starts a refresh; reaching
// the end of a RecyclerView, or a pull up at the content's end, starts a load more. Only the
// members the app calls are here.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Unlike the library, the content never moves with the finger: the header and footer are plain
 * text bars laid over the content's top and bottom edges, shown and hidden with no animation.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private final int mTriggerDistance;

    private View mScrollTarget;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private boolean mEnableLoadMore = true;

    private float mDownY;
    /** 1: pulling down to refresh, -1: pulling up to load more, 0: not dragging */
    private int mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = createBar(context, Gravity.TOP);
        mFooter = createBar(context, Gravity.BOTTOM);
    }

    private TextView createBar(Context context, int gravity) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.DKGRAY);
        bar.setBackgroundColor(0xFFEEEEEE);
        bar.setMinHeight(mTriggerDistance * 2 / 3);
        bar.setVisibility(GONE);
        bar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mScrollTarget = findScrollTarget(getChildAt(0));
        }
        addView(mHeader);
        addView(mFooter);
        if (mScrollTarget instanceof RecyclerView) {
            ((RecyclerView) mScrollTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Scrolled away from the top and arrived at the end.
                    if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private static View findScrollTarget(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View target = findScrollTarget(group.getChildAt(i));
                if (target != null) return target;
            }
            return null;
        }
        return null;
    }

    private boolean canContentScroll(int direction) {
        View target = mScrollTarget != null ? mScrollTarget : (getChildCount() > 0 ? getChildAt(0) : null);
        return target != null && target.canScrollVertically(direction);
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && mLoadMoreListener != null;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        updateFooter();
    }

    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateFooter();
    }

    /**
     * Starts a refresh at once, as a pull down would; false while a refresh or load is running.
     */
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) return false;
        mRefreshing = true;
        mHeader.setText("正在刷新...");
        mHeader.setVisibility(VISIBLE);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            // With no listener the refresh ends here at once; the library instead leaves it
            // running for a while before finishing it.
            finishRefresh();
        }
        return true;
    }

    /**
     * Hides the header at once, where the library first animates the header back out of view.
     */
    public void finishRefresh() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
    }

    private void startLoadMore() {
        if (mRefreshing || mLoading || !canLoadMore()) return;
        mLoading = true;
        updateFooter();
        mLoadMoreListener.onLoadMore(this);
    }

    public void finishLoadMore() {
        mLoading = false;
        updateFooter();
    }

    private void updateFooter() {
        if (mLoading) {
            mFooter.setText("正在加载...");
        } else if (mNoMoreData && mEnableLoadMore) {
            mFooter.setText("没有更多数据了");
        }
        mFooter.setVisibility(mLoading || (mNoMoreData && mEnableLoadMore) ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mRefreshing || mLoading) break;
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && !canContentScroll(-1)) {
                    mDragging = 1;
                } else if (dy < -mTouchSlop && canLoadMore() && !canContentScroll(1)) {
                    mDragging = -1;
                }
                break;
            default:
                break;
        }
        return mDragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing below took the touch: follow it here.
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == 0 && !mRefreshing && !mLoading) {
                    if (dy > mTouchSlop && !canContentScroll(-1)) mDragging = 1;
                    else if (dy < -mTouchSlop && canLoadMore() && !canContentScroll(1)) mDragging = -1;
                }
                if (mDragging == 1) {
                    mHeader.setText(dy >= mTriggerDistance ? "释放立即刷新" : "下拉可以刷新");
                    mHeader.setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mDragging == 1) {
                    mHeader.setVisibility(GONE);
                    if (release && dy >= mTriggerDistance) autoRefresh();
                } else if (mDragging == -1 && release && -dy >= mTriggerDistance) {
                    startLoadMore();
                }
                mDragging = 0;
                return true;
            default:
                return true;
        }
    }
}

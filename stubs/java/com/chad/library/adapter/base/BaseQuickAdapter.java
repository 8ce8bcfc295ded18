// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseQuickAdapter), which
// no registry serves in a 2.x version: one row layout bound by convert(), header views stacked in one
// full-width row above the data, and item clicks reported by data position. Only the members the app
// calls are here.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int HEADER_VIEW = 0x00000111;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected Context mContext;
    private final int mLayoutResId;
    private List<T> mData;
    private LinearLayout mHeaderLayout;
    private OnItemClickListener mOnItemClickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    @NonNull
    public List<T> getData() {
        return mData;
    }

    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position + getHeaderLayoutCount());
    }

    /** The row layout of a view type; one layout for all unless a subclass says otherwise. */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Adds a view to the header row; returns its index there. */
    public int addHeaderView(View header) {
        boolean added = mHeaderLayout == null;
        if (added) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        if (added) {
            notifyItemInserted(0);
        }
        return mHeaderLayout.getChildCount() - 1;
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        if (isEmptyViewShown()) {
            return (mHeadAndEmptyEnable ? getHeaderLayoutCount() : 0) + 1;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int special = getSpecialViewType(position);
        return special != -1 ? special : 0;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW) {
            if (mHeaderLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) mHeaderLayout.getParent()).removeView(mHeaderLayout);
            }
            return (K) new BaseViewHolder(mHeaderLayout);
        }
        if (viewType == FOOTER_VIEW || viewType == EMPTY_VIEW) {
            ViewGroup layout = viewType == FOOTER_VIEW ? mFooterLayout : mEmptyLayout;
            if (layout.getParent() instanceof ViewGroup) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            return (K) new BaseViewHolder(layout);
        }
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        K holder = (K) new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getLayoutPosition() - getHeaderLayoutCount();
            if (mOnItemClickListener != null && position >= 0) {
                mOnItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (getSpecialViewType(position) == -1) {
            convert(holder, mData.get(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getSpecialViewType(position) != -1) return grid.getSpanCount();
                    return mSpanSizeLookup == null ? 1 : mSpanSizeLookup.getSpanSize(grid, position - getHeaderLayoutCount());
                }
            });
        }
    }

    // Footer rows below the data, an empty view shown alone while there is no data, list edits.
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private RecyclerView mRecyclerView;

    /** HEADER_VIEW, FOOTER_VIEW or EMPTY_VIEW for those rows, -1 for a data row. */
    protected int getSpecialViewType(int position) {
        if (isEmptyViewShown()) {
            return mHeadAndEmptyEnable && position < getHeaderLayoutCount() ? HEADER_VIEW : EMPTY_VIEW;
        }
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        return position >= getHeaderLayoutCount() + mData.size() ? FOOTER_VIEW : -1;
    }

    /** Adds a view to the footer row; returns its index there. */
    public int addFooterView(View footer) {
        boolean added = mFooterLayout == null;
        if (added) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        if (added) {
            notifyItemInserted(getItemCount() - 1);
        }
        return mFooterLayout.getChildCount() - 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        notifyItemInserted(position + getHeaderLayoutCount());
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    /** The view shown instead of every row while there is no data; needs bindToRecyclerView first. */
    public void setEmptyView(@LayoutRes int layoutResId) {
        mEmptyLayout = new FrameLayout(mRecyclerView.getContext());
        mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutResId, mEmptyLayout, true);
        notifyDataSetChanged();
    }

    private boolean isEmptyViewShown() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    // The header row kept above the empty view, and a row's child view found by its position.
    private boolean mHeadAndEmptyEnable;

    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        mHeadAndEmptyEnable = isHeadAndEmpty;
        notifyDataSetChanged();
    }

    /** The view with this id in the row at this layout position (headers included); needs bindToRecyclerView. */
    @Nullable
    public View getViewByPosition(int position, int viewId) {
        RecyclerView.ViewHolder holder = mRecyclerView == null ? null : mRecyclerView.findViewHolderForLayoutPosition(position);
        return holder == null ? null : ((BaseViewHolder) holder).getView(viewId);
    }

    // Removing a footer view, replacing the first header view, and clicks on a row's child views.

    public void removeFooterView(View footer) {
        if (getFooterLayoutCount() == 0) {
            return;
        }
        mFooterLayout.removeView(footer);
        if (mFooterLayout.getChildCount() == 0) {
            notifyItemRemoved(getHeaderLayoutCount() + mData.size());
        }
    }

    /** Puts a view first in the header row, in place of the one there; returns its index there. */
    public int setHeaderView(View header) {
        if (getHeaderLayoutCount() == 0) {
            return addHeaderView(header);
        }
        mHeaderLayout.removeViewAt(0);
        mHeaderLayout.addView(header, 0);
        return 0;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    private OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    @Nullable
    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // Grid span sizes by data position, appending a page.
    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    private SpanSizeLookup mSpanSizeLookup;

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    public void addData(java.util.Collection<? extends T> newData) {
        boolean wasEmpty = mData.isEmpty();
        mData.addAll(newData);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + mData.size() - newData.size(), newData.size());
        }
    }
}

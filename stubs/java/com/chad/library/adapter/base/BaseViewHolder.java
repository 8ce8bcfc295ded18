// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseViewHolder), which
// no registry serves in a 2.x version: a row's views found once by id and kept. Only the members the
// app calls are here.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(@NonNull View view) {
        super(view);
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /** true shows the view, false removes it from the layout. */
    public BaseViewHolder setGone(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** true shows the view, false hides it and keeps its space. */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /** Taps on these child views go to the adapter's OnItemChildClickListener with the data position. */
    public BaseViewHolder addOnClickListener(@IdRes int... viewIds) {
        for (int viewId : viewIds) {
            getView(viewId).setOnClickListener(v -> {
                BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) getBindingAdapter();
                int position = getLayoutPosition() - (adapter == null ? 0 : adapter.getHeaderLayoutCount());
                if (adapter != null && adapter.getOnItemChildClickListener() != null && position >= 0) {
                    adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, position);
                }
            });
        }
        return this;
    }
}

// Stand-in for flowlayout (com.zhy.view.flowlayout.TagFlowLayout), which no registry serves: a flow
// layout that shows its adapter's tags and reports a tapped tag's position.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.setOnDataChanged(this::changeAdapter);
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            int position = i;
            // A tap here only reports the position and ignores the listener's result; the
            // library's TagFlowLayout also toggles the tapped tag's selected state, which this
            // stub never does.
            tag.setOnClickListener(v -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, this);
                }
            });
            addView(tag);
        }
    }
}

/*
 * A text view that keeps a checked flag and adds android:state_checked to its drawable state while
 * the flag is set, so state lists on its drawables and text colour can respond to it.
 */
package com.welnotix.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 图标+文字，可选中。图标用 android:drawableTop/Left 等设置；选中时带 state_checked，
 * 图标和文字颜色用 selector 即可区分选中状态
 */
public class ImageTextView extends AppCompatTextView {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setCheck(boolean checked) {
        // Only a real change calls refreshDrawableState, which runs onCreateDrawableState again
        // and redraws the view.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Requests one extra slot so mergeDrawableStates has room for state_checked; without it
        // the merge would run past the end of the array.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}

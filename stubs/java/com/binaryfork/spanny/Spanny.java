// Stand-in for Spanny (com.binaryfork.spanny), which no registry serves: a SpannableStringBuilder whose
// append applies the given spans to the appended text. Only the members the app calls are here.
package com.binaryfork.spanny;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class Spanny extends SpannableStringBuilder {

    public Spanny append(CharSequence text, Object... spans) {
        int start = length();
        super.append(text);
        for (Object span : spans) {
            setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    @Override
    public Spanny append(CharSequence text) {
        super.append(text);
        return this;
    }
}

/* Stand-in for the Mintegral ad SDK (com.mbridge.msdk): no network; see README. */
package com.mbridge.msdk.out;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The placeholder every Mintegral stand-in ad shows: a solid block with the word 广告.
 */
public class MBAdView extends FrameLayout {
    public MBAdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 180, 200));
        TextView word = new TextView(context);
        word.setText("广告");
        addView(word);
    }
}

/* Stand-in for the GDT (Tencent) ad SDK (com.qq.e): no network; see README. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A template feed ad view: a solid placeholder with the word 广告.
 */
public class NativeExpressADView extends FrameLayout {
    private boolean destroyed;

    public NativeExpressADView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(160, 200, 255));
        TextView word = new TextView(context);
        word.setText("广告");
        addView(word);
    }

    public void render() {
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}

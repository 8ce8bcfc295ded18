/* Stand-in for the GDT (Tencent) ad SDK (com.qq.e): no network; see README. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A template feed ad view: a solid placeholder with the word 广告.
 */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean destroyed;

    public NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(Color.rgb(160, 200, 255));
        TextView word = new TextView(context);
        word.setText("广告");
        addView(word);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setOnClickListener(v -> listener.onADClosed(this));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
        setOnClickListener(v -> listener.onADClicked(this));
    }

    /**
     * Reports render success and exposure before returning; the real SDK renders asynchronously
     * and reports exposure once the ad is seen.
     */
    public void render() {
        if (!destroyed) {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        }
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}

/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.ad.data;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One filled ad. Its view is a solid placeholder with the word 广告 and a 关闭 button.
 */
public class ADSuyiAdInfo {
    private final String platform;
    private boolean released;
    private FrameLayout view;
    public Runnable onClick;
    public Runnable onClose;

    public ADSuyiAdInfo(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * The same View on every call.
     */
    public View getPlaceholderView(Context context) {
        if (view == null) {
            view = new FrameLayout(context);
            view.setBackgroundColor(Color.rgb(255, 213, 128));
            view.setMinimumHeight(200);
            TextView word = new TextView(context);
            word.setText("广告");
            word.setTextColor(Color.BLACK);
            view.addView(word, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            TextView close = new TextView(context);
            close.setText("关闭");
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(Color.DKGRAY);
            close.setOnClickListener(v -> run(onClose));
            view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            view.setOnClickListener(v -> run(onClick));
        }
        return view;
    }

    private static void run(Runnable r) {
        if (r != null) {
            r.run();
        }
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}

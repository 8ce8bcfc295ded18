/*
 * Builds its content in onCreate: a centred vertical column holding a spinner and a white label,
 * on a rounded, mostly opaque black background. It then makes the window background transparent so
 * that only the rounded box shows.
 */
package com.welnotix.base.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 默认加载中对话框：圆角深色底，转圈和“加载中...”
 */
public class DefaultLoadingDialog extends Dialog {

    public DefaultLoadingDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 dp in pixels. The side padding is double this and the corner radius half: at density
        // 2.0 that gives 32 px top and bottom, 64 px sides and 16 px corners.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xCC is 204/255, about 80 % opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(padding / 2f);
        content.setBackground(background);
        content.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        content.addView(text);
        setContentView(content);
        // getWindow() may return null. Otherwise the default dialog window background would frame
        // the rounded box.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        }
    }
}

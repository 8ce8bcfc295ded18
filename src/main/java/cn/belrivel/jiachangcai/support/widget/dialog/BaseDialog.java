/*
 * Holds a dialog's content view and its window size and position. Callers inflate the layout with
 * setView and may chain width, height and gravity. Those values reach the window only in onCreate,
 * which the platform runs when the dialog is first created, so they must be set before the first
 * show. After the window is sized, onCreate calls initView, the hook that subclasses override.
 */
package cn.belrivel.jiachangcai.support.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * 对话框基类：setView 设内容布局，width/height/gravity 设窗口大小和位置，创建时调用 initView
 */
public class BaseDialog extends Dialog {

    protected View mContentView;
    /**
     * Window width in pixels or a ViewGroup.LayoutParams constant; it stays WRAP_CONTENT unless
     * width() changes it before onCreate.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mGravity = Gravity.CENTER;

    public BaseDialog(@NonNull Context context) {
        super(context);
        // This is requested in the constructor because a window feature must be set before any
        // content is added, and subclasses call setView right after construction.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BaseDialog setView(@LayoutRes int layoutId) {
        // The layout is inflated with no parent, so layout params declared on its root view are
        // dropped; the window size comes from width and height instead.
        mContentView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        setContentView(mContentView);
        return this;
    }

    public BaseDialog width(int width) {
        mWidth = width;
        return this;
    }

    public BaseDialog height(int height) {
        mHeight = height;
        return this;
    }

    public BaseDialog gravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background and shape show in
            // place of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = mWidth;
            params.height = mHeight;
            params.gravity = mGravity;
            window.setAttributes(params);
        }
        // This runs after the window attributes are applied, so a subclass's initView sees the
        // final window size.
        initView();
    }

    /**
     * 对话框创建时调用，子类在此设置控件的事件
     */
    protected void initView() {
    }
}

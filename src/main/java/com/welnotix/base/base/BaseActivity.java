/*
 * Base screen that applies screen adaptation, sets the layout and binds ButterKnife views. It then
 * calls initView, initListener and initData in that order. It owns a lazily created
 * CompositeDisposable and loading dialog, which onDestroy releases before unbinding the views. It
 * reports page open and close through empty hooks in onResume and onPause, and it finishes on a
 * rightward swipe from the left edge.
 */
package com.welnotix.base.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.welnotix.base.util.ScreenUtil;
import com.welnotix.base.util.ToastUtil;
import com.welnotix.base.widget.dialog.DefaultLoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Activity基类：设置布局、绑定ButterKnife，按 initView -> initListener -> initData 初始化；
 * 统一管理请求的Disposable和加载对话框
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;
    private CompositeDisposable disposable;
    private DefaultLoadingDialog loadingDialog;
    /**
     * 侧滑返回：从左边缘按下的位置，-1 表示没有在侧滑
     */
    private float swipeStartX = -1;
    private float swipeStartY;

    @LayoutRes
    protected abstract int contentView();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This is called before super.onCreate, ahead of any inflation; subclasses opt out through
        // enableScreenAdapter.
        ScreenUtil.adaptScreen(this, enableScreenAdapter());
        super.onCreate(savedInstanceState);
        if (translucentStatusBar()) {
            ScreenUtil.setTranslucentStatusBarBackground(this, Color.TRANSPARENT);
        }
        setContentView(contentView());
        // Binding after setContentView means the view fields are set before initView uses them.
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
        initListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        uploadDalletiaPageOpenTrack();
    }

    @Override
    protected void onPause() {
        super.onPause();
        uploadDalletiaPageCloseTrack();
    }

    @Override
    protected void onDestroy() {
        // The dialog, pending requests and view bindings are released before super.onDestroy.
        // disposable stays null if getDisposable was never called.
        dismissLoadingDialog();
        if (disposable != null) {
            disposable.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * 页面打开时的统计，子类按需上报
     */
    protected void uploadDalletiaPageOpenTrack() {
    }

    /**
     * 页面关闭时的统计，子类按需上报
     */
    protected void uploadDalletiaPageCloseTrack() {
    }

    /**
     * 是否可从屏幕左边缘向右滑动关闭页面
     */
    public boolean canSwipeBack() {
        return true;
    }

    /**
     * 是否透明状态栏（内容延伸到状态栏下）
     */
    protected boolean translucentStatusBar() {
        return false;
    }

    /**
     * 是否按设计宽度做屏幕适配
     */
    protected boolean enableScreenAdapter() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (canSwipeBack()) {
            // The edge zone is 24dp wide, for example 72 px at density 3.
            float edge = 24 * getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A press outside the edge zone stores -1, so the following ACTION_UP cannot
                    // finish the screen.
                    swipeStartX = ev.getX() <= edge ? ev.getX() : -1;
                    swipeStartY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float dx = ev.getX() - swipeStartX;
                    // The screen finishes only when the drag started inside the zone, moved right
                    // by more than a third of the window width, and moved further sideways than
                    // vertically. On a 1080 px window, for example, dx must exceed 360.
                    if (swipeStartX >= 0 && dx > getWindow().getDecorView().getWidth() / 3f
                            && Math.abs(ev.getY() - swipeStartY) < dx) {
                        swipeStartX = -1;
                        finish();
                        // Returning true consumes the up event, so the views under the finger do
                        // not receive it.
                        return true;
                    }
                    swipeStartX = -1;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    swipeStartX = -1;
                    break;
                default:
                    break;
            }
        }
        // All other events, and every event when swipe-back is off, go through the normal
        // dispatch.
        return super.dispatchTouchEvent(ev);
    }

    public CompositeDisposable getDisposable() {
        // The container is created on first use, so a screen that never makes requests holds none.
        if (disposable == null) {
            disposable = new CompositeDisposable();
        }
        return disposable;
    }

    public void showLoadingDialog() {
        showLoadingDialog(true, false);
    }

    public void showLoadingDialog(boolean cancelable, boolean canceledOnTouchOutside) {
        if (isFinishing()) {
            return;
        }
        // One dialog instance is reused, so repeated calls only update its cancel flags.
        if (loadingDialog == null) {
            loadingDialog = new DefaultLoadingDialog(this);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        // This does nothing when the dialog was never created or is hidden, so onDestroy can call
        // it unconditionally.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void toast(String msg) {
        ToastUtil.toast(msg);
    }
}

/*
 * Base fragment that inflates its layout, optionally pads the root by the status bar height, binds
 * ButterKnife views, then calls initView and initListener once the view exists. initData runs at
 * the first onResume after each view creation, tracked by dataLoaded. onDestroyView resets that
 * flag and also disposes requests, dismisses the dialog and unbinds the views. The host activity
 * is cached from onAttach until onDetach.
 */
package com.welnotix.base.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.welnotix.base.util.ScreenUtil;
import com.welnotix.base.util.ToastUtil;
import com.welnotix.base.widget.dialog.DefaultLoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Fragment基类：创建视图时 initView -> initListener，第一次可见（onResume）时 initData，
 * 之后 dataLoaded 为 true；视图销毁时取消请求、解绑
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    /**
     * initData 已执行（每次创建视图后的第一次 onResume 执行一次）
     */
    protected boolean dataLoaded;

    /**
     * True from onDestroyView until the next onCreateView.
     */
    private boolean destroyView;
    private Unbinder unbinder;
    private CompositeDisposable disposable;
    private DefaultLoadingDialog loadingDialog;

    @LayoutRes
    protected abstract int contentView();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(contentView(), container, false);
        if (isAddStatusBarHeightPaddingToRootView()) {
            // The status bar height is added to the existing top padding rather than replacing it.
            // The view is freshly inflated each time, so the padding does not accumulate.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + ScreenUtil.getStatusBarHeightWithTranslucentStatus(activity),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
        unbinder = ButterKnife.bind(this, view);
        // Clearing the flag here means a fragment that comes back from the back stack reports a
        // live view again.
        destroyView = false;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded) {
            // dataLoaded is set after initData, so a resume, pause, resume sequence calls initData
            // only on the first resume.
            initData();
            dataLoaded = true;
        }
    }

    @Override
    public void onDestroyView() {
        destroyView = true;
        // Resetting the flag makes the next view load its data again, for example after returning
        // from the back stack.
        dataLoaded = false;
        dismissLoadingDialog();
        if (disposable != null) {
            disposable.dispose();
            // Setting the container to null lets getDisposable create a fresh one for the next
            // view, because a disposed CompositeDisposable disposes anything added to it later.
            disposable = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detaching, showLoadingDialog sees a null activity and returns early.
        activity = null;
    }

    /**
     * 是否给根布局加上状态栏高度的顶部内边距（页面在透明状态栏下时）
     */
    public boolean isAddStatusBarHeightPaddingToRootView() {
        return false;
    }

    public boolean isDestroyView() {
        return destroyView;
    }

    public CompositeDisposable getDisposable() {
        if (disposable == null) {
            disposable = new CompositeDisposable();
        }
        return disposable;
    }

    public void showLoadingDialog() {
        showLoadingDialog(true, false);
    }

    public void showLoadingDialog(boolean cancelable, boolean canceledOnTouchOutside) {
        // Returns when the fragment is detached or the activity is finishing; otherwise one dialog
        // built on the activity is reused.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new DefaultLoadingDialog(activity);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void toast(String msg) {
        ToastUtil.toast(msg);
    }

    public void toast(@StringRes int resId) {
        ToastUtil.toast(resId);
    }
}

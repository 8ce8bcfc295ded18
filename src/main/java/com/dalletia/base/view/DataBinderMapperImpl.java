/*
 * Maps layout ids to binding classes for this module. Only base_view_dialog_progress_bar on a
 * single root view gets a binding; multi-view roots, tag lookups and id-to-name conversion return
 * null or 0.
 */
package com.dalletia.base.view;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalletia.base.view.databinding.BaseViewDialogProgressBarBinding;

/**
 * 本模块布局与绑定类的对应（数据绑定编译器生成的 mapper，这里手写）
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.base_view_dialog_progress_bar) {
            // The binding is created directly on the given root, which it searches for
            // tv_progress.
            return new BaseViewDialogProgressBarBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}

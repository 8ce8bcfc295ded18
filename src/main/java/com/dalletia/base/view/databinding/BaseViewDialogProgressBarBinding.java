/*
 * Binding for the progress dialog layout; it only looks up the tv_progress text view from the
 * root. It declares no variables, so setVariable rejects every id and executeBindings does
 * nothing.
 */
package com.dalletia.base.view.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalletia.base.view.R;

/**
 * base_view_dialog_progress_bar 的绑定类（手写，同数据绑定编译器生成的类）
 */
public class BaseViewDialogProgressBarBinding extends ViewDataBinding {

    public final TextView tvProgress;

    public BaseViewDialogProgressBarBinding(DataBindingComponent component, View root) {
        // The third argument is the number of observed local fields. It is 0 here, matching
        // onFieldChange never reporting a change.
        super(component, root, 0);
        tvProgress = root.findViewById(R.id.tv_progress);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}

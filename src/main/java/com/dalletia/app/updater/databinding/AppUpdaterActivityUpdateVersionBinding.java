/*
 * Binding for the update page layout, which has no variables and no observed fields. It only tags
 * the root view so data binding can find this binding again. Every other hook does nothing or
 * reports nothing pending.
 */
package com.dalletia.app.updater.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * app_updater_activity_update_version 的绑定类（手写，同数据绑定编译器生成的类）：没有绑定的变量
 */
public class AppUpdaterActivityUpdateVersionBinding extends ViewDataBinding {

    public AppUpdaterActivityUpdateVersionBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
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

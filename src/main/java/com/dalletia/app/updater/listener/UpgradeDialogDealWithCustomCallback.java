/*
 * Lets a caller replace the stock upgrade dialog: it supplies the layout, shows its own fragment
 * on UpdateVersionActivity, creates the view model from the activity and an untyped binding, and
 * fills the created view from the update bean.
 */
package com.dalletia.app.updater.listener;

import android.view.View;

import com.dalletia.app.updater.dialog.BaseUpgradeVersionVM;
import com.dalletia.app.updater.http.bean.AppUpdaterBean;
import com.dalletia.app.updater.ui.UpdateVersionActivity;

/**
 * 自定义升级弹框：布局、弹框、ViewModel 与布局创建后的处理
 */
public interface UpgradeDialogDealWithCustomCallback {

    int dealWithCustomLayoutRes();

    void dealWithCustomShowFragment(UpdateVersionActivity activity);

    BaseUpgradeVersionVM dealWithCustomCreateViewModel(UpdateVersionActivity activity, Object binding);

    void dealWithCustomViewCreate(View contentView, AppUpdaterBean appUpdaterBean);
}

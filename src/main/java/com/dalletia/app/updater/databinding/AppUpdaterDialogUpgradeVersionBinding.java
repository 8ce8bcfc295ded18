/*
 * Binding for the upgrade dialog layout. The constructor finds the seven views and marks
 * everything dirty. executeBindings copies the view model's bean and download progress into the
 * views when data binding runs the pending rebind. setViewModel, the viewModel variable and each
 * change of the observed progress LiveData mark the binding dirty again, so the views follow the
 * download. Background, top picture and button texts come from AppUpgradeSpec.
 */
package com.dalletia.app.updater.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalletia.app.updater.R;
import com.dalletia.app.updater.dialog.BaseUpgradeVersionVM;
import com.dalletia.app.updater.http.bean.AppUpdaterBean;
import com.dalletia.app.updater.internal.entity.AppUpgradeSpec;
import com.dalletia.base.view.BR;

/**
 * app_updater_dialog_upgrade_version 的绑定类（手写，同数据绑定编译器生成的类）：
 * 变量 viewModel；标题、版本、说明来自 viewModel.appUpdaterBean，进度条与确认按钮随 viewModel.progress 更新
 */
public class AppUpdaterDialogUpgradeVersionBinding extends ViewDataBinding {

    public final ImageView ivTop;
    public final TextView tvTitle;
    public final TextView tvVersion;
    public final TextView tvMsg;
    public final ProgressBar pbProgress;
    public final TextView btnNegative;
    public final TextView btnPositive;

    private BaseUpgradeVersionVM mViewModel;
    private boolean mDirty = true;

    public AppUpdaterDialogUpgradeVersionBinding(DataBindingComponent component, View root) {
        // One local field, slot 0, holds the progress LiveData registered in executeBindings.
        super(component, root, 1);
        ivTop = root.findViewById(R.id.iv_top);
        tvTitle = root.findViewById(R.id.tv_title);
        tvVersion = root.findViewById(R.id.tv_version);
        tvMsg = root.findViewById(R.id.tv_msg);
        pbProgress = root.findViewById(R.id.pb_progress);
        btnNegative = root.findViewById(R.id.btn_negative);
        btnPositive = root.findViewById(R.id.btn_positive);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(BaseUpgradeVersionVM viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModel) {
            setViewModel((BaseUpgradeVersionVM) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The only observed field is progress, so any change of it asks for a rebind by returning
        // true.
        mDirty = true;
        return true;
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected void executeBindings() {
        // Cleared first, so a change that arrives during binding marks the binding dirty again.
        mDirty = false;
        BaseUpgradeVersionVM viewModel = mViewModel;
        // Runs before the null check, so observation moves to the new view model's progress, or
        // stops when there is none.
        updateLiveDataRegistration(0, viewModel != null ? viewModel.getProgress() : null);
        // Background and top picture are set even when there is no view model or bean.
        getRoot().setBackgroundResource(AppUpgradeSpec.getUpgradeDialogBackground());
        ivTop.setImageResource(AppUpgradeSpec.getUpgradeDialogTopPicture());
        if (viewModel == null || viewModel.getAppUpdaterBean() == null) {
            return;
        }
        AppUpdaterBean bean = viewModel.getAppUpdaterBean();
        Integer progress = viewModel.getProgress().getValue();
        tvTitle.setText(bean.getTitle());
        tvVersion.setText(getRoot().getContext().getString(R.string.app_updater_upgrade_dialog_new_version, bean.getVersionNumber()));
        tvMsg.setText(bean.getMsg());
        // -1 means no download, which hides the bar; 0 to 100 show it. Example: progress 45 shows
        // the bar at 45.
        pbProgress.setVisibility(progress != null && progress >= 0 ? View.VISIBLE : View.GONE);
        pbProgress.setProgress(progress != null ? progress : 0);
        // The text depends on whether the package is already on disk, the same test
        // onPositiveClick uses to install directly.
        btnPositive.setText(AppUpgradeSpec.getUpgradeDialogPositiveText(viewModel.isApkExist()));
        btnPositive.setOnClickListener(v -> viewModel.onPositiveClick());
        btnNegative.setText(AppUpgradeSpec.getUpgradeDialogNegativeText());
        // Forced updates hide the negative button; onNegativeClick also ignores it then.
        btnNegative.setVisibility(bean.isForcedUpdate() ? View.GONE : View.VISIBLE);
        btnNegative.setOnClickListener(v -> viewModel.onNegativeClick());
    }
}

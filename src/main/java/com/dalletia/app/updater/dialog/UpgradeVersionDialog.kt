/*
 * Dialog form of the upgrade prompt. Its layout, theme, window size and gravity come from
 * AppUpgradeSpec. Its view model is a custom one from the spec, or else the hosting
 * UpdateVersionActivity's. init makes the dialog uncancellable for forced updates, binds at once,
 * then passes the root view to the spec's custom callback.
 */
package com.dalletia.app.updater.dialog

import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.dalletia.app.updater.internal.entity.AppUpgradeSpec
import com.dalletia.app.updater.ui.UpdateVersionActivity
import com.dalletia.base.view.BR
import com.dalletia.base.view.dialog.BaseDialogFragment

/**
 * 升级弹框：布局、主题、图片与文字来自 AppUpgradeSpec，ViewModel 与升级页共用
 */
class UpgradeVersionDialog : BaseDialogFragment<ViewDataBinding, BaseUpgradeVersionVM>() {

    override fun getLayoutId(): Int = AppUpgradeSpec.getUpgradeDialogLayoutRes()

    override fun getViewModelId(): Int = BR.viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, AppUpgradeSpec.getUpgradeDialogThemeRes())
    }

    override fun initViewDataBinding() {
        // The host must be UpdateVersionActivity, or the cast throws. The view model is set before
        // super so the base class binds it.
        viewModel = AppUpgradeSpec.showUpgradeDialogVMWhenCustom(activity as UpdateVersionActivity, binding)
            ?: getActivityViewModel()!!
        super.initViewDataBinding()
    }

    override fun init() {
        val spec = AppUpgradeSpec.getInstance()
        val forced = viewModel.isForcedUpdate()
        isCancelable = !forced && spec.isCancelForBackWhenUnForcedUpdate
        dialog?.setCanceledOnTouchOutside(!forced && spec.isCancelForOutsideWhenUnForcedUpdate)
        binding.executePendingBindings()
        AppUpgradeSpec.notifyUpgradeDialogDealWithCustomCallback(binding.root)
    }

    override fun onStart() {
        super.onStart()
        val spec = AppUpgradeSpec.getInstance()
        dialog?.window?.run {
            // -100 means unset. Width then falls back to the screen width times
            // DEFAULT_WIDTH_RATIO, and height to wrap content.
            val width = if (spec.upgradeDialogWindowWidth != -100) spec.upgradeDialogWindowWidth
            else (resources.displayMetrics.widthPixels * AppUpgradeSpec.DEFAULT_WIDTH_RATIO).toInt()
            val height = if (spec.upgradeDialogWindowHeight != -100) spec.upgradeDialogWindowHeight
            else ViewGroup.LayoutParams.WRAP_CONTENT
            setLayout(width, height)
            setGravity(spec.upgradeDialogWindowGravity)
        }
    }
}

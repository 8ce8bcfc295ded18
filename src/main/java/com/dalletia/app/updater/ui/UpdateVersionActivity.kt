/*
 * Hosts the upgrade prompt. It closes at once when its view model has no update bean; otherwise it
 * shows the stock UpgradeVersionDialog unless AppUpgradeSpec reports that a custom dialog took
 * over.
 */
package com.dalletia.app.updater.ui

import com.dalletia.app.updater.R
import com.dalletia.app.updater.databinding.AppUpdaterActivityUpdateVersionBinding
import com.dalletia.app.updater.dialog.BaseUpgradeVersionVM
import com.dalletia.app.updater.dialog.UpgradeVersionDialog
import com.dalletia.app.updater.internal.entity.AppUpgradeSpec
import com.dalletia.base.view.BR
import com.dalletia.base.view.activity.BaseActivity

/**
 * 升级页（透明）：显示升级弹框，或交给自定义的弹框
 */
class UpdateVersionActivity : BaseActivity<AppUpdaterActivityUpdateVersionBinding, BaseUpgradeVersionVM>() {

    override fun getLayoutId(): Int = R.layout.app_updater_activity_update_version

    override fun getViewModelId(): Int = BR.viewModel

    override fun init() {
        // Without a bean there is nothing to show, so the screen finishes instead of staying open
        // empty.
        if (viewModel.appUpdaterBean == null) {
            finish()
            return
        }
        val tag = UpgradeVersionDialog::class.java.name
        // The tag lookup stops a second dialog being added when one is already in the fragment
        // manager, for example one restored after recreation. The custom check runs only when no
        // dialog is found.
        if (supportFragmentManager.findFragmentByTag(tag) == null && !AppUpgradeSpec.showUpgradeDialogWhenCustom(this)) {
            UpgradeVersionDialog().show(supportFragmentManager, tag)
        }
    }
}

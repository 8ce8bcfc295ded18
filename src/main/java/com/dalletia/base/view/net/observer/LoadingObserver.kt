/*
 * Observes a Boolean loading flag and shows at most one ProgressBarDialog while the flag is true,
 * dismissing it on false. The wrapped activity or fragment supplies the fragment manager. When it
 * implements ParentViewModelProvider, it is also handed to the dialog through isFromExternal.
 */
package com.dalletia.base.view.net.observer

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.dalletia.base.view.dialog.ParentViewModelProvider
import com.dalletia.base.view.net.dialog.ProgressBarDialog

/**
 * 加载状态：true 显示 ProgressBarDialog（提示文字为 setProgress 的值），false 关闭
 */
class LoadingObserver private constructor(
    private val provider: Any,
    private val fragmentManager: () -> FragmentManager
) : Observer<Boolean> {

    /**
     * The manager is fetched through a lambda at show time. A fragment uses its child manager, so
     * the dialog belongs to that fragment.
     */
    constructor(activity: FragmentActivity) : this(activity, { activity.supportFragmentManager })

    constructor(fragment: Fragment) : this(fragment, { fragment.childFragmentManager })

    private var progress: String? = null
    private var dialog: ProgressBarDialog? = null

    fun setProgress(progress: String?) {
        this.progress = progress
    }

    override fun onChanged(value: Boolean) {
        if (value) {
            // Repeated true values do nothing while a dialog exists. The progress text is read
            // only when a dialog is created.
            if (dialog == null) {
                dialog = ProgressBarDialog.newInstance(progress).apply {
                    (provider as? ParentViewModelProvider)?.let { isFromExternal(it) }
                    show(fragmentManager(), ProgressBarDialog::class.java.name)
                }
            }
        } else {
            dialog?.dismiss()
            dialog = null
        }
    }
}

/*
 * Non-cancelable loading dialog whose optional message travels in its arguments Bundle, so the
 * message survives recreation. The text view is hidden when the message is null or empty, and
 * dismissal is the only UI event the dialog listens for.
 */
package com.dalletia.base.view.net.dialog

import android.os.Bundle
import android.view.View
import com.dalletia.base.view.BR
import com.dalletia.base.view.R
import com.dalletia.base.view.databinding.BaseViewDialogProgressBarBinding
import com.dalletia.base.view.dialog.BaseDialogFragment
import com.dalletia.base.view.model.BaseViewModel

/**
 * 加载框，使用页面（ParentViewModelProvider）提供的 ViewModel
 */
class ProgressBarDialog : BaseDialogFragment<BaseViewDialogProgressBarBinding, BaseViewModel>() {

    companion object {
        private const val EX_PROGRESS = "progress"

        fun newInstance(progress: String?) = ProgressBarDialog().apply {
            arguments = Bundle().apply { putString(EX_PROGRESS, progress) }
        }
    }

    override fun getLayoutId(): Int = R.layout.base_view_dialog_progress_bar

    override fun getViewModelId(): Int = BR.viewModel

    /**
     * 只响应关闭事件，页面跳转、toast 等由页面处理
     */
    override fun registerUIChangeLiveDataCallBack() {
        registerDismissEvent()
    }

    override fun init() {
        // With isCancelable false, back presses and outside touches do not close the dialog, so
        // only an explicit dismiss removes it.
        isCancelable = false
        val progress = arguments?.getString(EX_PROGRESS)
        binding.tvProgress.text = progress
        binding.tvProgress.visibility = if (progress.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

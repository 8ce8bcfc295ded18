package com.dalletia.base.view.listener

/**
 * 弹框关闭时由 BaseDialogFragment 通知其 ViewModel
 */
interface OnDialogDismissListener {
    fun onDismiss()
}

/*
 * A screen implements this to supply view models to its child dialogs.
 */
package com.dalletia.base.view.dialog

import com.dalletia.base.view.model.BaseViewModel

/**
 * 页面为其子弹框提供 ViewModel
 */
interface ParentViewModelProvider {
    fun createAttachChildViewModel(obj: Any): BaseViewModel
}

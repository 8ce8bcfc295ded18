/*
 * ViewModelProvider factory that builds view models by reflection. It prefers a public constructor
 * taking Application and falls back to a public no-argument one, then passes each new instance to
 * init, which subclasses override to configure it.
 */
package com.dalletia.base.view.base

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 创建 ViewModel：有 (Application) 构造方法时传入 application，否则用无参构造；创建后调用 init
 */
open class InitViewModelFactory(private val application: Application?) : ViewModelProvider.Factory {

    companion object {
        @JvmStatic
        fun getInstance(application: Application?): InitViewModelFactory = InitViewModelFactory(application)
    }

    open fun init(viewModel: ViewModel) {
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = try {
            modelClass.getConstructor(Application::class.java).newInstance(application)
        } catch (e: NoSuchMethodException) {
            // When the class has neither constructor, this second lookup throws
            // NoSuchMethodException out of create.
            modelClass.getConstructor().newInstance()
        }
        init(viewModel)
        return viewModel
    }
}

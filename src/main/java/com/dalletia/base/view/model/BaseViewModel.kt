/*
 * Turns page actions such as navigation, setting a result, finishing, going back, dismissing and
 * loading URLs into one-shot LiveData events that an observing page consumes, and wraps the base
 * coroutine launchers with optional failure toasts and refresh completion. Each action method
 * writes to a SingleLiveEvent held in the lazily built UIChangeLiveData. The startActivity
 * overloads all funnel into one method that packs a map keyed by ParameterField. The page must
 * observe these events for any action to take effect.
 */
package com.dalletia.base.view.model

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.dalletia.network.mvvm.event.SingleLiveEvent
import com.dalletia.network.mvvm.model.AbsViewModel
import com.dalletia.network.mvvm.net.IBaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 类描述 : 业务 base viewModel,扩展功能
 */
open class BaseViewModel : AbsViewModel {
    constructor()
    constructor(application: Application?) : super(application)

    /**
     * Built on first access. Being an inner class, it reaches this view model's state through the
     * outer instance.
     */
    val uiChangeLiveData: UIChangeLiveData by lazy {
        UIChangeLiveData()
    }

    @Deprecated("1.2.0 版本移除,推荐使用 Android消息总线 api 'io.github.jeremyliao:live-event-bus-x:1.8.1-dalletia-SNAPSHOT'")
    val actionEventLiveData: ActionEventLiveData by lazy {
        ActionEventLiveData()
    }

    /**
     * @description 页面 lifecycle 周期之 onDestroy
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // After the base teardown, a null is pushed to the dismiss channel, which dismiss() never
        // sends by default because its default argument is false.
        uiChangeLiveData.dismissEvent.value = null
    }

    /**
     * @description 预操作初始化,业务base viewModel 可以改写
     */
    open fun onCreatePreInit(bundle: Bundle?) {

    }

    /**
     * Each member is a separate one-shot channel. The Void channels carry no payload and are fired
     * with call().
     */
    inner class UIChangeLiveData {
        val startActivityEvent: SingleLiveEvent<Map<String, Any>?> by lazy {
            SingleLiveEvent<Map<String, Any>?>()
        }
        val finishEvent: SingleLiveEvent<Void> by lazy {
            SingleLiveEvent<Void>()
        }
        val setResultEvent: SingleLiveEvent<Intent?> by lazy {
            SingleLiveEvent<Intent?>()
        }
        val onBackPressedEvent: SingleLiveEvent<Void> by lazy {
            SingleLiveEvent<Void>()
        }
        val dismissEvent: SingleLiveEvent<Boolean?> by lazy {
            SingleLiveEvent<Boolean?>()
        }
        val loadUrlEvent: SingleLiveEvent<String?> by lazy {
            SingleLiveEvent<String?>()
        }
        val reloadUrlEvent: SingleLiveEvent<String?> by lazy {
            SingleLiveEvent<String?>()
        }

    }

    /**
     * 1.2.0 版本移除
     */
    @Deprecated("1.2.0 版本移除,推荐使用 Android消息总线 api 'io.github.jeremyliao:live-event-bus-x:1.8.1-dalletia-SNAPSHOT'")
    inner class ActionEventLiveData {
        val customEvent: SingleLiveEvent<CustomEventBean?> by lazy {
            SingleLiveEvent<CustomEventBean?>()
        }
    }

    open fun setResult(data: Intent? = null) {
        // Assigning value is the synchronous LiveData path, so this and the other value-setting
        // actions below must run on the main thread.
        uiChangeLiveData.setResultEvent.value = data
    }

    open fun finish() {
        uiChangeLiveData.finishEvent.call()
    }

    open fun onBackPressed() {
        uiChangeLiveData.onBackPressedEvent.call()
    }

    open fun dismiss(isConfirm: Boolean? = false) {
        uiChangeLiveData.dismissEvent.value = isConfirm
    }

    open fun loadUrl(url: String) {
        uiChangeLiveData.loadUrlEvent.value = url
    }

    open fun reLoadUrl(url: String) {
        uiChangeLiveData.reloadUrlEvent.value = url
    }

    open fun startActivity(clz: Class<*>) {
        // All three overloads end in the four-argument startActivityForResult, with missing
        // arguments passed as null.
        startActivity(clz, null)
    }

    open fun startActivity(clz: Class<*>, bundle: Bundle?) {
        startActivityForResult(clz, null, bundle)
    }

    open fun startActivityForResult(clz: Class<*>, requestCode: Int?) {
        startActivityForResult(clz, requestCode, null)
    }


    /**
     * Omitted keys are left out rather than stored as null, since the map's values are non-null
     * Any. For example, startActivity(Foo::class.java) yields a map holding only CLASS.
     */
    open fun startActivityForResult(clz: Class<*>, requestCode: Int?, bundle: Bundle?) {
        val map: MutableMap<String, Any> = HashMap()
        map[ParameterField.CLASS] = clz
        if (bundle != null) {
            map[ParameterField.BUNDLE] = bundle
        }
        requestCode?.let {
            map[ParameterField.REQUEST_CODE] = it
        }
        // postValue, unlike the value setters above, can be called from a background thread. It
        // delivers on the main thread later.
        uiChangeLiveData.startActivityEvent.postValue(map)
    }

    /**
     * 增加的扩展功能
     */
    @Deprecated("1.2.0 版本移除,推荐使用 Android消息总线 api 'io.github.jeremyliao:live-event-bus-x:1.8.1-dalletia-SNAPSHOT'")
    fun dispatchCustomEvent(bean: CustomEventBean) {
        // Also uses postValue, so custom events may be dispatched from any thread.
        actionEventLiveData.customEvent.postValue(bean)
    }

    /**
     * 1. 默认提供 简单异常处理
     */
    fun <T> launchResultDefaultErrorHandle(
        block: suspend CoroutineScope.() -> T,
        success: (T) -> Unit = {},
        error: suspend CoroutineScope.(Throwable) -> Unit = {},
        isShowDefaultError: Boolean? = false,
        complete: suspend CoroutineScope.() -> Unit = {},
        isShowDialog: Boolean? = true
    ) {
        // The caller's success is forwarded inside a lambda. The error path gains an optional
        // toast before the caller's own handler runs.
        launchResult(
            block,
            { success(it) },
            {
                // A null flag counts as false here, so only an explicit true shows the toast.
                if (isShowDefaultError == true) {
                    toastFailure(it)
                }
                error.invoke(this, it)
            },
            false,
            complete,
            isShowDialog ?: true
        )
    }

    /**
     * 启动带失败过滤的协程
     *
     * @param block 执行请求接口获取数据的suspend
     * @param success 请求接口成功返回的结果，正常返回
     * @param error 请求接口失败返回的结果，进行简单异常处理
     * @param isShowDialog 是否显示进度框
     * @param complete loading隐藏之前的回调
     * @param isShowDefaultError 自动toast异常提示
     */
    fun <T> launchFilterResultDefaultErrorHandle(
        block: suspend CoroutineScope.() -> IBaseResponse<T>,
        success: (T) -> Unit = {},
        error: suspend CoroutineScope.(Throwable) -> Unit = {},
        complete: suspend CoroutineScope.() -> Unit = {},
        isShowDefaultError: Boolean? = false,
        isShowDialog: Boolean? = true,
        refreshFinish: Boolean? = true
    ) {
        // The caller's complete runs only after finishRefresh, when that applies. isShowDialog is
        // passed through still nullable, unlike in launchResultDefaultErrorHandle.
        launchFilterResult(block, success, {
            if (isShowDefaultError == true) {
                toastFailure(it)
            }
            error.invoke(this, it)
        }, {
            // As with the toast flag, a null refreshFinish skips finishRefresh.
            if (refreshFinish == true) {
                finishRefresh()
            }
            complete.invoke(this)
        }, isShowDialog)
    }

    /**
     * These keys must match the ones the startActivityEvent observer reads back from the map.
     */
    object ParameterField {
        const val CLASS: String = "CLASS"
        const val BUNDLE: String = "BUNDLE"
        const val REQUEST_CODE: String = "REQUEST_CODE"
    }

    /**
     * 1.2.0 版本移除
     */
    @Deprecated("1.2.0 版本移除,推荐使用 Android消息总线 api 'io.github.jeremyliao:live-event-bus-x:1.8.1-dalletia-SNAPSHOT'")
    class CustomEventBean(val eventType: String, val eventParams: Any? = null)

}

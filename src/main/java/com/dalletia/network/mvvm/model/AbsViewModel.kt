/*
 * Base view model that runs work in a main-thread coroutine scope, which is cancelled in
 * onCleared. It reports dialog, toast and error states through one-shot UIChange events and can
 * hold a screen's loading LiveData. launchResult wraps a block with these events and a completion
 * callback. launchFilterResult first unwraps an IBaseResponse, turning an unsuccessful response
 * into a ResponseThrowable.
 */
package com.dalletia.network.mvvm.model

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalletia.network.mvvm.event.SingleLiveEvent
import com.dalletia.network.mvvm.net.IBaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 基础 ViewModel：加载框、toast 事件与协程请求
 */
open class AbsViewModel() : ViewModel(), IBaseViewModel {

    /**
     * This is null when the no-argument constructor is used or when null is passed.
     */
    var application: Application? = null
        private set

    constructor(application: Application?) : this() {
        this.application = application
    }

    val defUI: UIChange by lazy { UIChange() }

    /** 页面的加载状态，由页面通过 attachLoading 交给 ViewModel */
    protected var loadingState: MutableLiveData<Boolean>? = null

    /**
     * SupervisorJob keeps one failed request from cancelling the others, and Dispatchers.Main runs
     * every callback on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun attachLoading(owner: LifecycleOwner, loadingState: MutableLiveData<Boolean>) {
        this.loadingState = loadingState
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Setting false on destroy lets an observer such as LoadingObserver dismiss a dialog that
        // is still showing.
        loadingState?.value = false
    }

    override fun onCleared() {
        scope.cancel()
    }

    /**
     * 在主线程启动协程：block 的结果交给 success，异常交给 error（isShowDefaultError 时先 toast），
     * 最后执行 complete；isShowDialog 时期间显示加载框
     */
    fun <T> launchResult(
        block: suspend CoroutineScope.() -> T,
        success: (T) -> Unit,
        error: suspend CoroutineScope.(Throwable) -> Unit,
        isShowDefaultError: Boolean,
        complete: suspend CoroutineScope.() -> Unit,
        isShowDialog: Boolean
    ) {
        // The show event goes out before launch with null text. It uses setValue, so launchResult
        // must be called on the main thread.
        if (isShowDialog) defUI.showDialog.value = null
        scope.launch {
            try {
                success(block())
            } catch (e: Throwable) {
                if (isShowDefaultError) toastFailure(e)
                error(e)
            } finally {
                // complete runs after either success or error, and the dismiss event follows it,
                // so both happen even when block throws.
                complete()
                if (isShowDialog) defUI.dismissDialog.call()
            }
        }
    }

    /**
     * 同 launchResult，只把成功的返回交给 success，失败的返回作为 ResponseThrowable 交给 error
     */
    fun <T> launchFilterResult(
        block: suspend CoroutineScope.() -> IBaseResponse<T>,
        success: (T) -> Unit,
        error: suspend CoroutineScope.(Throwable) -> Unit,
        complete: suspend CoroutineScope.() -> Unit,
        isShowDialog: Boolean?
    ) {
        launchResult({
            val response = block()
            // A failed response stops here and never reaches success. The default error toast is
            // off, and a null isShowDialog means the dialog is shown.
            if (!response.isSuccess()) throw ResponseThrowable(response.code(), response.msg())
            response.data()
        }, success, error, false, complete, isShowDialog ?: true)
    }

    fun toastFailure(e: Throwable) {
        defUI.toastFailureEvent.value = e.message
    }

    /**
     * 请求结束后结束刷新；有刷新控件的页面的 ViewModel 改写
     */
    open fun finishRefresh() {
    }

    class ResponseThrowable(val code: Int, message: String?) : Exception(message)

    inner class UIChange {
        /** 显示加载框，值为提示文字 */
        val showDialog by lazy { SingleLiveEvent<String?>() }
        val dismissDialog by lazy { SingleLiveEvent<Void>() }
        val toastEvent by lazy { SingleLiveEvent<CharSequence?>() }
        val toastFailureEvent by lazy { SingleLiveEvent<CharSequence?>() }
    }
}

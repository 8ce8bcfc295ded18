/*
 * Provides a base dialog fragment that inflates a data-binding layout, finds its view model and
 * binds it to the layout, then turns the view model's event LiveData into navigation, dismissal,
 * toasts and a loading indicator. In onViewCreated the view model is resolved first, because every
 * observer and the loading hookup read it. The view model comes from a parent provider when
 * isFromExternal was set, or otherwise from a ViewModelProvider scoped to this dialog. The
 * external flag and tag are saved to and restored from instance state. The dialog also acts as a
 * ParentViewModelProvider for a child ProgressBarDialog.
 */
package com.dalletia.base.view.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dalletia.base.view.base.InitViewModelFactory
import com.dalletia.base.view.extension.startActivityForClass
import com.dalletia.base.view.extension.startActivityForClassResult
import com.dalletia.base.view.listener.OnDialogDismissListener
import com.dalletia.base.view.model.BaseViewModel
import com.dalletia.base.view.net.dialog.ProgressBarDialog
import com.dalletia.base.view.net.observer.LoadingObserver
import com.dalletia.network.mvvm.model.AbsViewModel
import com.dalletia.network.mvvm.model.IBaseViewModel

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * DialogFragment基类
 */
abstract class BaseDialogFragment<T : ViewDataBinding, VM : BaseViewModel> : DialogFragment(),
    ParentViewModelProvider {

    /**
     * Assigned either by isFromExternal(provider) before the view exists or by initViewDataBinding
     * in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: VM
    protected lateinit var loadingObserver: LoadingObserver

    protected var _binding: T? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws
     * NullPointerException.
     */
    protected val binding: T get() = _binding!!

    /**
     * Fallback view model class, used when the reflection in initViewDataBinding finds no usable
     * generic argument.
     */
    protected open fun getDefaultVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    protected abstract fun getLayoutId(): Int

    /**
     * 布局中 viewModel 标签中的值
     */
    protected abstract fun getViewModelId(): Int

    protected abstract fun init()

    /**
     * 是否是外部传递的VM
     */
    protected var isFromExternal: Boolean = false
    /**
     * Defaults to the runtime class name; the setter is protected, and onCreate may replace the
     * value with the saved one.
     */
    var externalTag: String = this::class.java.name
        protected set
    /**
     * Set to true by showDialog and false by dismissDialog; loadingObserver reacts to each change
     * once attachLoading has run.
     */
    protected val loadingState = MutableLiveData<Boolean>()
    protected val isViewModelInit: Boolean
        get() = this::viewModel.isInitialized

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the DialogFragment places the returned root view itself.
        _binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment no longer references views that have been destroyed.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the flag and the tag are restored, not the view model, so after recreation an
        // external dialog finds its view model again through getViewModelFromExternal.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(EX_BOOL_IS_FROM_EXTERNAL)) {
                isFromExternal = savedInstanceState.getBoolean(EX_BOOL_IS_FROM_EXTERNAL)
            }
            if (savedInstanceState.containsKey(EX_STRING_EXTERNAL)) {
                // A saved null value keeps the current tag.
                externalTag =
                    savedInstanceState.getString(EX_STRING_EXTERNAL) ?: externalTag
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(EX_BOOL_IS_FROM_EXTERNAL, isFromExternal)
        outState.putString(EX_STRING_EXTERNAL, externalTag)
    }

    override fun onStart() {
        super.onStart()
        // Makes the window background transparent, so only the layout's own background is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(resources.getColor(android.R.color.transparent)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the view model must exist before observers use it. loadingObserver is
        // assigned after the observers are registered, but LiveData only delivers values once the
        // owner is started, so setProgress already has an instance.
        initViewDataBinding()
        registerUIChangeLiveDataCallBack()
        loadingObserver = LoadingObserver(this)
        viewModel.attachLoading(this, loadingState)
        attachLoading()
        onCreatePreInit(savedInstanceState)
        init()
    }

    /**
     * 注册UI事件
     */
    protected open fun registerUIChangeLiveDataCallBack() {
        //跳转页面
        registerUIChangeCallback()
        //关闭dialog
        registerDismissEvent()
        //ui显示
        registerUIShowCallback()
    }

    /**
     * 注册跳转页面
     */
    protected open fun registerUIChangeCallback() {
        //跳入新页面
        viewModel.uiChangeLiveData.startActivityEvent.observe(this) {
            // Reads the event map. CLASS is cast without a null check. If REQUEST_CODE is an Int,
            // such as 100, the activity is started for a result; if it is absent, a plain start is
            // used.
            val clz = it?.get(BaseViewModel.ParameterField.CLASS) as Class<*>
            val bundle = it[BaseViewModel.ParameterField.BUNDLE] as? Bundle
            val requestCode = it[BaseViewModel.ParameterField.REQUEST_CODE] as? Int
            if (requestCode != null) {
                startActivityForClassResult(clz, requestCode, bundle)
            } else {
                startActivityForClass(clz, bundle)
            }
        }

        //setResult
        viewModel.uiChangeLiveData.setResultEvent.observe(this) {
            // Sets RESULT_OK with the emitted intent on the host activity and finishes it, so the
            // whole screen closes, not only the dialog.
            activity?.run {
                setResult(Activity.RESULT_OK, it)
                finish()
            }
        }

        //finish Activity
        viewModel.uiChangeLiveData.finishEvent.observe(this) {
            activity?.finish()
        }

        //back pressed
        viewModel.uiChangeLiveData.onBackPressedEvent.observe(this) {
            activity?.onBackPressed()
        }
    }

    /**
     * 关闭dialog
     */
    protected open fun registerDismissEvent() {
        viewModel.uiChangeLiveData.dismissEvent.observe(this) {
            // Any non-null event value dismisses the dialog, and a null value is ignored.
            it?.let {
                dismiss()
            }
        }
    }


    /**
     * dialog等ui展示
     */
    protected open fun registerUIShowCallback() {
        //显示对话框
        viewModel.defUI.showDialog.observe(this) {
            // Passes the emitted value to the observer, then raises the loading state.
            loadingObserver.setProgress(it)
            loadingState.value = true
        }
        //关闭对话框
        viewModel.defUI.dismissDialog.observe(this) {
            loadingState.value = false
        }
        //toast成功消息
        viewModel.defUI.toastEvent.observe(this) {
            toastEvent(it)
        }

        //toast失败消息
        viewModel.defUI.toastFailureEvent.observe(this) {
            toastFailureEvent(it)
        }

    }

    protected open fun toastEvent(toastText: CharSequence?) {
        Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show()
    }

    protected open fun toastFailureEvent(toastFailureText: CharSequence?) {
        Toast.makeText(context, toastFailureText, Toast.LENGTH_SHORT).show()
    }

    open fun attachLoading() {
        // Observes with this fragment as lifecycle owner, so updates stop when it is destroyed.
        loadingState.observe(this, loadingObserver)
    }

    protected open fun onCreatePreInit(savedInstanceState: Bundle?) {
        // Passes the fragment's arguments, which may be null, to the view model before the
        // subclass's init runs.
        viewModel.onCreatePreInit(arguments)
    }

    /**
     * 初始化ViewModel
     */
    protected open fun initViewDataBinding() {
        // A view model already assigned through `isFromExternal(provider)` is kept, so no second
        // instance is created or looked up.
        val preVM = if (isViewModelInit) viewModel else null
        // Walks up the class chain until it reaches a parameterized superclass. For MyDialog :
        // BaseDialogFragment<MyBinding, MyVM>, the arguments are [MyBinding, MyVM] and last()
        // gives MyVM. For a non-generic Sub : MyDialog, the loop climbs one more level. If the
        // last argument is not a Class, the default class is used.
        val vModel = preVM ?: run {
            var vmClass: Class<*>? = javaClass
            var type: Type? = vmClass?.genericSuperclass
            while (type !is ParameterizedType && vmClass != null) {
                type = vmClass.genericSuperclass
                vmClass = vmClass.genericSuperclass as? Class<*>
            }
            vmClass = (type as? ParameterizedType)?.let {
                it.actualTypeArguments.last() as? Class<VM>
            } ?: getDefaultVMClass()
            // When isFromExternal is false, the view model is scoped to this dialog, so one
            // instance per class survives configuration changes.
            if (isFromExternal) {
                getViewModelFromExternal<VM>(vmClass)
            } else {
                createViewModel<VM>(vmClass)
            }
        }
        viewModel = vModel
        bindingView(getViewModelId(), viewModel, binding)
    }

    protected open fun initViewModelFromExternal(provider: ParentViewModelProvider) {
        if (isFromExternal) {
            val preVM = if (isViewModelInit) viewModel else null
            if (preVM == null) {
                // Asks the provider only when no view model has been assigned yet; the result is
                // cast to VM without a check.
                viewModel = provider.createAttachChildViewModel(this) as VM
            }
        }
    }

    protected open fun bindingView(viewModelId: Int, viewModel: ViewModel, binding: ViewDataBinding) {
        binding.setVariable(viewModelId, viewModel)
        // Lets binding expressions observe LiveData on this fragment's lifecycle.
        binding.lifecycleOwner = this
        if (viewModel is IBaseViewModel) {
            // Registers the view model to receive this fragment's lifecycle events.
            lifecycle.addObserver(viewModel)
        }
    }

    /**
     * 增加外部数据，这里会用ParentViewModelProvider获取关联的VM
     */
    open fun isFromExternal(
        provider: ParentViewModelProvider,
        tag: String = this::class.java.name
    ): BaseDialogFragment<T, VM> {
        // Has an effect on the view model only when called before onViewCreated; it returns this
        // so it can be chained before show.
        isFromExternal = true
        externalTag = tag
        initViewModelFromExternal(provider)
        return this
    }

    /**
     * 创建ViewModel
     */
    protected open fun <VM : AbsViewModel> createViewModel(modelClass: Class<*>): VM =
        ViewModelProvider(
            this,
            InitViewModelFactory.getInstance(activity?.application)
        ).get(modelClass as Class<VM>)


    /**
     * 从外部获取ViewModel实现由父类实现ParentViewModelProvider接口
     */
    @Suppress("UNCHECKED_CAST")
    protected open fun <VM : BaseViewModel> getViewModelFromExternal(modelClass: Class<*>): VM {
        val parentFragment = parentFragment
        val activity = activity
        // Looks first at the parent fragment, then at the activity, and falls back to a view model
        // scoped to this dialog when neither is a provider.
        val vm = when {
            parentFragment != null && parentFragment is ParentViewModelProvider
            -> parentFragment.createAttachChildViewModel(this)
            activity != null && activity is ParentViewModelProvider
            -> activity.createAttachChildViewModel(this)
            else -> createViewModel<VM>(modelClass)
        }
        return vm as VM
    }

    /**
     * Supplies a plain BaseViewModel, scoped to this dialog, only to a ProgressBarDialog; any
     * other caller gets a RuntimeException.
     */
    override fun createAttachChildViewModel(obj: Any): BaseViewModel {
        return when (obj) {
            is ProgressBarDialog -> {
                ViewModelProvider(this, object : InitViewModelFactory(activity!!.application) {
                    override fun init(viewModel: ViewModel) {
                        viewModel as BaseViewModel
                    }
                })[BaseViewModel::class.java]
            }
            else -> {
                throw RuntimeException("${obj.javaClass.name} 没有配置此类的ViewModel")
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // An exception from show is printed instead of thrown, and the dialog then stays
            // hidden.
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        try {
            // Same handling as show, for the synchronous variant.
            super.showNow(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        try {
            // An exception while dismissing is printed instead of thrown.
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        (viewModel as? OnDialogDismissListener)?.onDismiss()
        super.onDismiss(dialog)
    }

    /**
     * 获取activity内的ViewModel
     */
    inline fun <reified VM : BaseViewModel> getActivityViewModel(): VM? = activity?.let {
        // Returns an activity-scoped view model, or null when the dialog is not attached to an
        // activity.
        ViewModelProvider(it, object : InitViewModelFactory(it.application) {
            override fun init(viewModel: ViewModel) {
                viewModel as VM
            }
        })[VM::class.java]
    }

    /**
     * 获取parent内的ViewModel
     */
    inline fun <reified VM : BaseViewModel> getParentViewModel(): VM? =
        parentFragment?.let {
            // Returns a view model scoped to the parent fragment, or null when there is no parent
            // fragment.
            ViewModelProvider(it, object : InitViewModelFactory(it.activity!!.application) {
                override fun init(viewModel: ViewModel) {
                    viewModel as VM
                }
            })[VM::class.java]
        }

    /**
     * 以当前页面为生命周期观察数据
     */
    fun <L> LiveData<L>.newObserve(block: (L) -> Unit) {
        // Uses the dialog itself as lifecycle owner, not its view lifecycle.
        observe(this@BaseDialogFragment, Observer<L> { block(it) })
    }

    /**
     * 以当前页面为生命周期观察数据，忽略空值
     */
    fun <L> LiveData<L>.newObserveNotNull(block: (L) -> Unit) {
        observe(this@BaseDialogFragment, Observer<L> {
            // Null values are skipped, so block only receives non-null values.
            if (it != null) {
                block(it)
            }
        })
    }

    companion object {
        /**
         * Bundle keys used by onSaveInstanceState and onCreate.
         */
        const val EX_BOOL_IS_FROM_EXTERNAL = "isFormExternal"
        const val EX_STRING_EXTERNAL = "externalTag"
    }
}

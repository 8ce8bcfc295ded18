/*
 * Gives activities a generic base that inflates a data-bound layout, finds and creates a view
 * model, and connects the view model's live-data events to navigation, activity results, toasts
 * and a loading dialog. onCreate runs in a fixed order: full-screen flags, super, the needLogin
 * and preLoad early exits, then binding and view model setup, event observers, the loading
 * observer, onCreatePreInit and finally the subclass init. The view model comes from
 * initViewModel, or else from the last type argument of the nearest parameterized superclass, or
 * else from getDefaultVMClass. The loading dialog is driven through the shared loadingState: the
 * view model's show and dismiss events set it, and loadingObserver follows it.
 */
package com.dalletia.base.view.activity

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dalletia.base.view.base.InitViewModelFactory
import com.dalletia.base.view.dialog.ParentViewModelProvider
import com.dalletia.base.view.extension.startActivityForClass
import com.dalletia.base.view.extension.startActivityForClassResult
import com.dalletia.base.view.model.BaseViewModel
import com.dalletia.base.view.net.dialog.ProgressBarDialog
import com.dalletia.base.view.net.observer.LoadingObserver
import com.dalletia.network.mvvm.model.IBaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * BaseActivity封装。
 * 使用：
 * 1、继承BaseActivity<T, VM>,T必须是ViewDataBinding的子类，VM是BaseViewModel的子类
 * 2、布局id为layoutId,viewModelId为VM在xml的variable的id
 * 3、运行后即可
 * 说明：
 * 1、泛型中找不到具体的VM时，使用getDefaultVMClass创建
 * 2、本类是全屏模式
 */
@Suppress("LeakingThis", "DEPRECATION")
abstract class BaseActivity<T : ViewDataBinding, VM : BaseViewModel> : FragmentActivity(),
    ParentViewModelProvider {

    /**
     * Launches the activity with a bare Intent that carries no extras.
     */
    companion object {
        @JvmStatic
        fun start(context: Context, cls: Class<out BaseActivity<*, *>>) {
            context.startActivity(Intent(context, cls))
        }
    }

    protected abstract fun getLayoutId(): Int

    /**
     * id为xml中绑定的viewModel的id,即app:viewModel="@{vm}"中的vm
     */
    abstract fun getViewModelId(): Int

    /**
     * Both are set only in initViewDataBinding, so reading them after needLogin or preLoad stopped
     * onCreate throws; isViewModelInit lets callers check first.
     */
    lateinit var viewModel: VM
    lateinit var binding: T
    protected lateinit var loadingObserver: LoadingObserver
    /**
     * Written by the showDialog and dismissDialog observers and handed to the view model in
     * attachLoading, so both sides drive the same dialog state.
     */
    protected val loadingState = MutableLiveData<Boolean>()
    protected lateinit var baseActivity: BaseActivity<T, VM>

    /**
     * 内置带着的VM的初始化class值
     */
    open fun getDefaultVMClass(): Class<BaseViewModel> = BaseViewModel::class.java

    /**
     * 初始化viewModel
     */
    open fun initViewModel(): VM? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        //全屏布局，内容延伸到状态栏下
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        super.onCreate(savedInstanceState)
        baseActivity = this
        // Returning here skips setContentView and all view model setup, which leaves the screen
        // empty and the lateinit fields unset.
        if (needLogin()) {
            return
        }
        // A true result ends setup at this point, exactly like needLogin.
        val preLoadSucceed = preLoad()
        if (preLoadSucceed) {
            return
        }
        initViewDataBinding()
        registerUIChangeLiveDataCallBack()
        // The observers registered just above only use loadingObserver when LiveData delivers a
        // value, which happens once the activity is at least started, and this line has run by
        // then.
        loadingObserver = LoadingObserver(this)
        viewModel.attachLoading(this, loadingState)
        attachLoading()
        onCreatePreInit(savedInstanceState)
        init()
    }

    /**
     * 加载loading状态回调
     */
    open fun attachLoading() {
        loadingState.observe(this, loadingObserver)
    }

    /**
     * 注册页面跳转、弹窗等UI回调
     */
    protected open fun registerUIChangeLiveDataCallBack() {
        registerUIChangeCallback()
        registerUIShowCallback()
    }

    protected open fun registerUIChangeCallback() {
        // CLASS must be in the map, because the hard cast fails on null; a REQUEST_CODE of 100
        // picks the for-result launch with 100, and a missing code picks a plain launch.
        viewModel.uiChangeLiveData.startActivityEvent.observe(this, Observer { params ->
            val clz = params?.get(BaseViewModel.ParameterField.CLASS) as Class<*>
            val bundle = params[BaseViewModel.ParameterField.BUNDLE] as? Bundle
            val requestCode = params[BaseViewModel.ParameterField.REQUEST_CODE] as? Int
            if (requestCode != null) {
                startActivityForClassResult(this, clz, requestCode, bundle)
            } else {
                startActivityForClass(this, clz, bundle)
            }
        })

        // The emitted intent, which may be null, goes back as the RESULT_OK data before the
        // activity closes.
        viewModel.uiChangeLiveData.setResultEvent.observe(this, Observer<Intent?> { data ->
            setResult(Activity.RESULT_OK, data)
            finish()
        })
        viewModel.uiChangeLiveData.finishEvent.observe(this, Observer {
            finish()
        })
        viewModel.uiChangeLiveData.onBackPressedEvent.observe(this, Observer {
            onBackPressed()
        })
    }

    /**
     * Dialog
     */
    protected open fun registerUIShowCallback() {
        viewModel.defUI.showDialog.observe(this, Observer {
            // The progress value reaches the observer before loadingState turns true.
            loadingObserver.setProgress(it)
            loadingState.value = true
        })
        viewModel.defUI.dismissDialog.observe(this, Observer {
            loadingState.value = false
        })
        viewModel.defUI.toastEvent.observe(this, Observer { value ->
            toastEvent(value)
        })
        viewModel.defUI.toastFailureEvent.observe(this, Observer { value ->
            toastFailureEvent(value)
        })
    }

    /**
     * 提示事件 默认toast
     */
    protected open fun toastEvent(toastText: CharSequence?) {
        Toast.makeText(this, toastText, Toast.LENGTH_SHORT).show()
    }

    /**
     * 提示事件 默认toast
     */
    protected open fun toastFailureEvent(toastFailureText: CharSequence?) {
        Toast.makeText(this, toastFailureText, Toast.LENGTH_SHORT).show()
    }

    /**
     * 数据绑定，并按泛型中最后一个类型参数创建VM
     */
    @Suppress("UNCHECKED_CAST")
    protected open fun initViewDataBinding() {
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        //判断泛型有没有具体的VM
        var vm = initViewModel()
        if (vm == null) {
            var vmClass: Class<out Any>? = this::class.java
            // Climbs the superclasses until one has type arguments; as? gives null when a
            // superclass is neither a Class nor parameterized, and that ends the loop.
            while (vmClass != null && vmClass.genericSuperclass !is ParameterizedType) {
                vmClass = vmClass.genericSuperclass as? Class<out Any>
            }
            val parameterizedType = vmClass?.genericSuperclass as? ParameterizedType
            if (parameterizedType != null) {
                // For class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>, this
                // takes MainViewModel; for a generic subclass declared as Foo<B, V> :
                // BaseActivity<B, V>, the argument is a type variable, so as? gives null and the
                // default class is used.
                vmClass = parameterizedType.actualTypeArguments[parameterizedType.actualTypeArguments.size - 1] as? Class<out Any>
            }
            if (vmClass == null) {
                vmClass = getDefaultVMClass()
            }
            //获取BaseViewModel
            vm = createViewModel(vmClass) as VM
        }
        // Cannot be null here, because either initViewModel returned a value or createViewModel
        // built one.
        viewModel = vm!!
        //关联ViewModel
        bindingView(getViewModelId(), viewModel, binding)
    }


    fun bindingView(viewModelId: Int, viewModel: ViewModel, binding: ViewDataBinding) {
        // viewModelId must match the variable declared in the layout for the binding to receive
        // the view model.
        binding.setVariable(viewModelId, viewModel)
        //支持LiveData绑定xml，数据改变，UI自动会更新
        binding.lifecycleOwner = this
        //让ViewModel拥有View的生命周期感应
        if (viewModel is IBaseViewModel) {
            // Only IBaseViewModel instances get lifecycle callbacks; other view models are only
            // bound.
            lifecycle.addObserver(viewModel)
        }
    }

    /**
     * 预加载，如果返回true则不再继续初始化界面
     */
    protected open fun preLoad(): Boolean {
        return false
    }

    /**
     * 透明状态栏
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected open fun setTranslucentStatus(on: Boolean) {
    }

    protected open fun onCreatePreInit(savedInstanceState: Bundle?) {
        viewModel.onCreatePreInit(intent?.extras)
    }

    /**
     * 是否支持透明通知栏，默认支持
     */
    protected open fun checkTransStatus(): Boolean {
        // True on API 19 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
    }

    /**
     * 是否需要登录主要，如果需要登录返回true
     */
    protected open fun needLogin(): Boolean {
        return false
    }

    protected abstract fun init()

    fun isViewModelInit(): Boolean {
        return this::viewModel.isInitialized
    }

    /**
     * Only ProgressBarDialog gets a view model here; any other object throws. The dialog's model
     * comes from this activity's store, so it is the same instance as the activity's own view
     * model when that one is a plain BaseViewModel.
     */
    override fun createAttachChildViewModel(obj: Any): BaseViewModel {
        if (obj !is ProgressBarDialog) {
            throw RuntimeException(obj.javaClass.name + " 没有配置此类的ViewModel")
        }
        return createViewModel<BaseViewModel>(BaseViewModel::class.java)
    }


    /**
     * Instances live in this activity's ViewModelStore, so repeated calls with the same class
     * return the same object, and it survives configuration changes.
     */
    open fun <VM : ViewModel> createViewModel(modelClass: Class<out Any>): VM {
        return ViewModelProvider(
            this,
            InitViewModelFactory.getInstance(this.application)
        ).get(modelClass as Class<VM>)
    }


    /**
     * LiveData 观察简化
     */
    fun <L> LiveData<L>.newObserve(
        block: (L) -> Unit
    ) {
        // Observation follows this activity's lifecycle and stops on its own when the activity is
        // destroyed.
        observe(this@BaseActivity, Observer {
            block(it)
        })
    }

    /**
     * LiveData 观察简化not null
     */
    fun <L> LiveData<L>.newObserveNotNull(
        block: (L) -> Unit
    ) {
        observe(this@BaseActivity, Observer {
            // Null values are dropped, so block only ever sees non-null data.
            if (it != null) {
                block(it)
            }
        })
    }


}

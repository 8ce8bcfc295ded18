/*
 * Base for tourist-mode screens: onCreate sets the layout, can make the status bar transparent,
 * creates the presenter, attaches this activity as its view, then runs initView and initData in
 * that order. One loading dialog is built lazily and reused by the show and dismiss calls.
 * onDestroy closes that dialog and detaches the presenter.
 */
package cn.dalletia.recipe.touristmode.base.mvp

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

/**
 * 游客模式页面基类：setContentView(getContentViewId()) -> 创建并绑定 Presenter -> initView() -> initData()
 */
abstract class AbstractBaseActivity<V : BaseView, P : AbstractBasePresenter<V>> : AppCompatActivity() {

    protected lateinit var mPresenter: P

    private var mLoadingDialog: Dialog? = null

    abstract fun getContentViewId(): Int

    abstract fun initView()

    abstract fun initData()

    abstract fun createPresenter(): P

    /**
     * true 时状态栏透明，内容延伸到状态栏下面
     */
    open fun isTransparentStatusBar(): Boolean {
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set first so that initView, called further down, can find its views.
        setContentView(getContentViewId())
        if (isTransparentStatusBar()) {
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        mPresenter = createPresenter()
        // The unchecked cast needs the subclass itself to implement V; attaching before initData
        // lets the first data callbacks reach the view.
        mPresenter.attachView(this as V)
        initView()
        initData()
    }

    /**
     * The screens look up views of their own layouts, so a view is typed non-null here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewById(id: Int): T {
        return super.findViewById<T>(id) as T
    }

    fun showLoadingDialog() {
        if (mLoadingDialog == null) {
            // Built on the first call and reused afterwards. It cannot be cancelled, and its
            // window background is cleared so only the spinner shows.
            mLoadingDialog = Dialog(this).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(ProgressBar(context))
                setCancelable(false)
                window?.setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
        // A finishing activity's window is going away, so the dialog is not shown then.
        if (!isFinishing) {
            mLoadingDialog?.show()
        }
    }

    fun dismissLoadingDialog() {
        mLoadingDialog?.dismiss()
    }

    override fun onDestroy() {
        dismissLoadingDialog()
        mPresenter.detachView()
        super.onDestroy()
    }
}

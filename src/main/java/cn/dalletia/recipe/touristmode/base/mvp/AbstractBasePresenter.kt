package cn.dalletia.recipe.touristmode.base.mvp

/**
 * Presenter 基类：页面创建后 attachView，销毁时 detachView，之后的回调因 mView 为空而跳过
 */
abstract class AbstractBasePresenter<V : BaseView> {

    var mView: V? = null

    fun attachView(view: V) {
        mView = view
    }

    fun detachView() {
        mView = null
    }
}

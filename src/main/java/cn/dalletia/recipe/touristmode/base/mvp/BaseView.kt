package cn.dalletia.recipe.touristmode.base.mvp

/**
 * 页面接口，各页面的 Contract.View 继承它；页面由 AbstractBaseActivity 交给自己的 Presenter
 */
interface BaseView

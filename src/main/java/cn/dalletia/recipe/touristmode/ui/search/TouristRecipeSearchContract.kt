package cn.dalletia.recipe.touristmode.ui.search

import android.content.Context

import cn.dalletia.recipe.touristmode.base.mvp.BaseView
import cn.dalletia.recipe.touristmode.bean.RecipeResult

interface TouristRecipeSearchContract {

    /**
     * The presenter calls dismissLoading on success and on failure. loadDetailSuccess is only
     * called on success, loadDetailFail only on failure.
     */
    interface View : BaseView {
        fun loadDetailSuccess(detail: RecipeResult)

        fun loadDetailFail()

        fun dismissLoading()
    }

    interface Presenter {
        fun searchRecipe(context: Context, page: Int, key: String, searchType: Int)
    }
}

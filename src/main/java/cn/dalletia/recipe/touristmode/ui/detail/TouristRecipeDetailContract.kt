package cn.dalletia.recipe.touristmode.ui.detail

import android.content.Context

import cn.dalletia.recipe.touristmode.base.mvp.BaseView
import cn.dalletia.recipe.touristmode.bean.RecipeDetailBean

interface TouristRecipeDetailContract{

  /**
   * dismissLoading runs on both success and failure.
   */
  interface View: BaseView{
    fun loadDetailSuccess(detail: RecipeDetailBean)
    fun dismissLoading()
  }

  interface Presenter{
    /**
     * recipeId is sent as the "ids" parameter.
     */
    fun getRecipeDetail(context: Context,recipeId:String)
  }

}

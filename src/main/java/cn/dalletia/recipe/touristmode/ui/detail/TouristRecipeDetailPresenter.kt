/*
 * Fetches one recipe's detail over HTTP, sending the id as its only parameter, and passes the
 * parsed RecipeDetailBean to the attached view on success.
 */
package cn.dalletia.recipe.touristmode.ui.detail

import android.content.Context

import cn.dalletia.recipe.touristmode.base.mvp.AbstractBasePresenter
import cn.dalletia.recipe.touristmode.bean.RecipeDetailBean
import cn.dalletia.recipe.touristmode.http.HttpCallBack
import cn.dalletia.recipe.touristmode.http.HttpHelper

class TouristRecipeDetailPresenter : AbstractBasePresenter<TouristRecipeDetailContract.View>(),
    TouristRecipeDetailContract.Presenter {

  override fun getRecipeDetail(context: Context, recipeId: String) {
    // Capacity 1 fits the single entry.
    val params = HashMap<String, Any?>(1)
    params["ids"] = recipeId

    HttpHelper.getInstance(context)
        .get(
            "http://api.belrivel.welnotix.com/public/getRecipeListByIds.shtml",
            params,
            object : HttpCallBack<RecipeDetailBean>() {
              // If mView is null the callback does nothing; a failure only closes the loading
              // state and leaves the screen unchanged.
              override fun onFail(error: String?) {
                mView?.dismissLoading()
              }

              override fun onSuccess(result: RecipeDetailBean) {
                mView?.dismissLoading()
                mView?.loadDetailSuccess(result)
              }

            })
  }
}

/*
 * Builds the request for one page of recipe search results, posts it through HttpHelper, and hands
 * the outcome to the attached view. The mView?. calls do nothing when no view is attached.
 */
package cn.dalletia.recipe.touristmode.ui.search

import android.content.Context

import cn.dalletia.recipe.touristmode.base.mvp.AbstractBasePresenter
import cn.dalletia.recipe.touristmode.bean.RecipeResult
import cn.dalletia.recipe.touristmode.http.HttpCallBack
import cn.dalletia.recipe.touristmode.http.HttpHelper

class TouristRecipeSearchPresenter : AbstractBasePresenter<TouristRecipeSearchContract.View>(), TouristRecipeSearchContract.Presenter {

    override fun searchRecipe(context: Context, page: Int, key: String, searchType: Int) {
        val params = HashMap<String, Any>(1)
        params["page"] = page
        params["keyword"] = key
        params["searchType"] = searchType
        // Each request asks for 10 results per page.
        params["size"] = 10
        // A material search (type 3) also sends the keyword as ingredientName; a name search sends
        // it only as keyword.
        if(searchType == 3){
            params["ingredientName"] = key
        }

        HttpHelper.getInstance(context).postBody(
                false, "http://api.recipe.example/pub/recipe/synthesize/search/v2",
                params, object : HttpCallBack<RecipeResult>() {
            override fun onSuccess(result: RecipeResult) {
                // The loading dialog closes before the results reach the view.
                mView?.dismissLoading()
                mView?.loadDetailSuccess(result)
            }

            // On failure the loading dialog is closed and the refresh or load-more ended. The list
            // stays as it was.
            override fun onFail(error: String?) {
                mView?.dismissLoading()
                mView?.loadDetailFail()
            }
        })
    }
}

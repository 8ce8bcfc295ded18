/*
 * Fetches one page of the "latest" recipe list by HTTP GET and reports the outcome to the attached
 * view. Each callback first dismisses the loading dialog and then passes on the result or the
 * failure. Because calls go through mView?, nothing is reported when no view is attached.
 */
package cn.dalletia.recipe.touristmode.ui.home

import android.content.Context

import cn.dalletia.recipe.touristmode.base.mvp.AbstractBasePresenter
import cn.dalletia.recipe.touristmode.bean.RecommendRecipeListBean
import cn.dalletia.recipe.touristmode.http.HttpCallBack
import cn.dalletia.recipe.touristmode.http.HttpHelper

class TouristRecipeHomePresenter : AbstractBasePresenter<TouristRecipeHomeContract.View>(), TouristRecipeHomeContract.Presenter {

    override fun getHomeData(context: Context, lastId: String) {
        val map = HashMap<String, Any>(1)
        map["type"] = "latest"
        // Here lastId is "0" for the first page, or the id of the last item already shown when
        // loading more.
        map["id"] = lastId
        HttpHelper.getInstance(context).get("http://api.recipe.example/public/getRecipeListByType.shtml", map, object : HttpCallBack<RecommendRecipeListBean>() {

            // Failure dismisses the loading dialog and ends the refresh or load-more; the list is left
            // as it was.
            override fun onFail(error: String?) {
                mView?.dismissLoading()
                mView?.loadDetailFail()
            }

            override fun onSuccess(result: RecommendRecipeListBean) {
                mView?.dismissLoading()
                mView?.loadDetailSuccess(result)
            }
        })
    }
}

package cn.dalletia.recipe.touristmode.ui.home

import android.content.Context

import cn.dalletia.recipe.touristmode.base.mvp.BaseView
import cn.dalletia.recipe.touristmode.bean.RecommendRecipeListBean

interface TouristRecipeHomeContract {

    interface View : BaseView {

        fun dismissLoading()

        fun loadDetailSuccess(detail: RecommendRecipeListBean)

        /**
         * A failed request: the refresh or load-more it served is ended.
         */
        fun loadDetailFail()
    }

    interface Presenter {

        /**
         * lastId: "0" for the first page, else the id of the last shown item.
         */
        fun getHomeData(context: Context, lastId: String)
    }
}

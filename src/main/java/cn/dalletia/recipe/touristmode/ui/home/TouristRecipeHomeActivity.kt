/*
 * Shows recipes in a two-column grid under a header view, and pages through them by the id of the
 * last item shown. Pull-down refresh and pull-up load-more both call the presenter's getHomeData,
 * whose result comes back to loadDetailSuccess or loadDetailFail. The shared field mLoadType
 * records which gesture started the pending request, so the result either replaces or extends the
 * list and the matching end of the refresh layout is finished. initData shows a loading dialog
 * that the presenter dismisses on success or failure.
 */
package cn.dalletia.recipe.touristmode.ui.home

import android.content.Intent
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.dalletia.recipe.touristmode.R
import cn.dalletia.recipe.touristmode.adapter.HomeRvAdapter
import cn.dalletia.recipe.touristmode.base.mvp.AbstractBaseActivity
import cn.dalletia.recipe.touristmode.bean.RecommendRecipeListBean
import cn.dalletia.recipe.touristmode.ui.detail.TouristRecipeDetailActivity
import cn.dalletia.recipe.touristmode.ui.search.TouristRecipeSearchActivity
import cn.dalletia.recipe.touristmode.widget.MySmartRefreshLayout

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 菜谱首页
 */
class TouristRecipeHomeActivity : AbstractBaseActivity<TouristRecipeHomeContract.View, TouristRecipeHomePresenter>(), TouristRecipeHomeContract.View {

    /**
     * 加载类型（0 刷新，1 加载更多）
     */
    private var mLoadType = 0


    /**
     * Set in initRv; every force-unwrapped use below relies on initRv having run first.
     */
    private var mHomeRvAdapter: HomeRvAdapter? = null


    override fun getContentViewId() = R.layout.trecipe_activity_tourist_home

    override fun initView() {
        initRv()
        initListener()
    }

    override fun initData() {
        showLoadingDialog()
        // The id "0" asks for the first page, and the initial mLoadType of 0 makes this result
        // replace the list.
        mPresenter.getHomeData(this, "0")
    }

    override fun createPresenter() = TouristRecipeHomePresenter()

    override fun loadDetailSuccess(detail: RecommendRecipeListBean) {
        // The adapter's own data list is edited in place, so the same object is later passed back
        // to setNewData.
        val list = mHomeRvAdapter!!.data
        // A refresh empties the list first so the new page replaces old items, while a load-more
        // keeps them and appends.
        if (mLoadType == 0) {
            list.clear()
        }
        // An empty page ends loading with the no-more flag set; the list is redrawn, as a refresh may
        // have emptied it.
        if (detail.list.isEmpty()) {
            findViewById<MySmartRefreshLayout>(R.id.mSmartRefreshLayout).finish(mLoadType, true, true)
            mHomeRvAdapter?.notifyDataSetChanged()
            return
        } else {
            list.addAll(detail.list)
        }
        findViewById<MySmartRefreshLayout>(R.id.mSmartRefreshLayout).finish(mLoadType, true, false)
        // Handing back the edited list makes the adapter redraw with the merged items.
        mHomeRvAdapter?.setNewData(list)
    }

    override fun loadDetailFail() {
        findViewById<MySmartRefreshLayout>(R.id.mSmartRefreshLayout).finish(mLoadType, false, false)
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }


    private fun initRv() {
        // Two columns, scrolling vertically.
        findViewById<RecyclerView>(R.id.mRvHome).layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        mHomeRvAdapter = HomeRvAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.mRvHome).adapter = mHomeRvAdapter

        val headerView = View.inflate(this, R.layout.trecipe_header_home_rv_layout, null)
        mHomeRvAdapter!!.addHeaderView(headerView)
    }


    private fun initListener() {

        findViewById<MySmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mLoadType = 1
                // Paging is keyed on the last loaded item. For example, if that item's id is "57",
                // the next request sends "57" as lastId.
                val items = mHomeRvAdapter!!.data
                if (items.size > 0) {
                    val lastItem = items[items.size - 1]
                    mPresenter.getHomeData(this@TouristRecipeHomeActivity, lastItem.id)
                } else {
                    // With nothing loaded there is no id to page from, so no request is made and
                    // load-more ends with the no-more flag set.
                    findViewById<MySmartRefreshLayout>(R.id.mSmartRefreshLayout).finish(mLoadType, true, true)
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mLoadType = 0
                // Clears a no-more flag left by an earlier empty page, so load-more works again
                // after this refresh.
                findViewById<MySmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(false)
                mPresenter.getHomeData(this@TouristRecipeHomeActivity, "0")
            }
        })


        mHomeRvAdapter!!.setOnItemClickListener { _, _, position ->
            val homeInfoListBean = mHomeRvAdapter!!.data[position]
            TouristRecipeDetailActivity.start(this, homeInfoListBean.id)
        }

        findViewById<FrameLayout>(R.id.flSearchTop).setOnClickListener {
            startActivity(Intent(this@TouristRecipeHomeActivity, TouristRecipeSearchActivity::class.java))
        }

        findViewById<View>(R.id.clChange).setOnClickListener(ChangeClickListener(this))
    }


}

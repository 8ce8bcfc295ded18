/*
 * Ends whichever refresh or load-more is running and updates the no-more-data state in one call.
 */
package cn.dalletia.recipe.touristmode.widget

import android.content.Context
import android.util.AttributeSet

import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 下拉刷新/上拉加载布局，finish 按加载类型结束对应的状态
 */
class MySmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        SmartRefreshLayout(context, attrs) {

    /**
     * @param loadType 0 刷新，1 加载更多
     * @param success 是否成功（不单独显示）
     * @param noMoreData 是否没有更多数据
     */
    fun finish(loadType: Int, success: Boolean, noMoreData: Boolean) {
        // Only 0 means refresh; any other value, such as 1, ends loading more.
        if (loadType == 0) {
            finishRefresh()
        } else {
            finishLoadMore()
        }
        setNoMoreData(noMoreData)
    }
}

/*
 * SmartRefreshLayout with one finish call that ends either the refresh or the load-more animation
 * and then sets the no-more-data state.
 */
package com.welnotix.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 下拉刷新/上拉加载布局，finish 按加载类型结束对应的状态
 */
public class MySmartRefreshLayout extends SmartRefreshLayout {

    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param loadType   0 刷新，1 加载更多
     * @param success    是否成功（不单独显示，失败时调用方传 noMoreData=false）
     * @param noMoreData 是否没有更多数据
     */
    public void finish(int loadType, boolean success, boolean noMoreData) {
        // Any loadType other than 0 is treated as load more; for example, 2 finishes loading more.
        if (loadType == 0) {
            finishRefresh();
        } else {
            finishLoadMore();
        }
        // Runs for both types, so a refresh that passes false clears an earlier no-more-data
        // state.
        setNoMoreData(noMoreData);
    }
}

/*
 * Shows one news channel as a paged list whose channel id comes from arguments set by newInstance.
 * Each refresh or load-more first sets mLoadType and mPage, then calls getNewsList. The reply
 * either replaces the rows or appends to them, after which the adapter is notified and the layout
 * is finished. A failed load-more rolls the page back, and tapping a row opens that item's URL.
 */
package cn.belrivel.jiachangcai.story.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.belrivel.jiachangcai.R;
import cn.belrivel.jiachangcai.story.activity.NewsDetailActivity;
import cn.belrivel.jiachangcai.story.bean.NewsListBean;
import cn.belrivel.jiachangcai.support.api.KitchenStoryApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welnotix.base.base.BaseFragment;
import com.welnotix.base.http.BaseSubscriber;
import com.welnotix.base.util.GlideUtil;
import com.welnotix.base.util.ImageUtil;
import com.welnotix.base.widget.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个栏目的资讯列表：下拉刷新、上拉加载更多，点击打开资讯详情
 */
public class NewListFragment extends BaseFragment {

    private static final String KEY_CHANNEL_ID = "key_channel_id";

    private MySmartRefreshLayout mSmartRefreshLayout;
    /**
     * Built over mNewsList, so every change to that list must be followed by a notify call, as
     * getNewsList does.
     */
    private BaseQuickAdapter<NewsListBean.DataBean.ListBean, BaseViewHolder> mAdapter;
    private final List<NewsListBean.DataBean.ListBean> mNewsList = new ArrayList<>();
    private int mPage;
    /**
     * 0 means refresh and 1 means load more; the value is also passed to finish along with the
     * outcome.
     */
    private int mLoadType;

    /**
     * Use this instead of the constructor, because getNewsList reads the channel id from these
     * arguments and a fragment made another way has none.
     */
    public static NewListFragment newInstance(String channelId) {
        NewListFragment fragment = new NewListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CHANNEL_ID, channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int contentView() {
        return R.layout.frg_news_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSmartRefreshLayout = getView().findViewById(R.id.mSmartRefreshLayout);
        RecyclerView recyclerView = getView().findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new BaseQuickAdapter<NewsListBean.DataBean.ListBean, BaseViewHolder>(R.layout.adapter_news_item, mNewsList) {
            @Override
            protected void convert(BaseViewHolder helper, NewsListBean.DataBean.ListBean item) {
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_source, item.getSource() + "  " + item.getPublishTime());
                ImageView ivImg = helper.getView(R.id.iv_img);
                GlideUtil.display(mContext, ImageUtil.getBelriVelImageUrl(item.getImageid(), "!m4"), ivImg);
            }
        };
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mNewsList, the list the adapter shows.
                NewsDetailActivity.start(activity, mNewsList.get(position).getUrl());
            }
        });
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mLoadType = 0;
                // A refresh always restarts at page 0, discarding how far load-more had got.
                mPage = 0;
                getNewsList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mLoadType = 1;
                // Advanced before the request and undone in onFailed. For example, after pages 0
                // and 1 a failing load-more goes 1 to 2 and back to 1, so the next try asks for
                // page 2 again.
                mPage++;
                getNewsList();
            }
        });
    }

    @Override
    protected void initData() {
        // Triggers onRefresh, so the first page loads through the same path as a pull-down.
        mSmartRefreshLayout.autoRefresh();
    }

    private void getNewsList() {
        KitchenStoryApi.getNewsList(getArguments().getString(KEY_CHANNEL_ID), mPage, new BaseSubscriber<NewsListBean>(this) {
            @Override
            public void onSuccess(NewsListBean response) {
                // A missing data object or list counts as an empty page, not an error.
                List<NewsListBean.DataBean.ListBean> list = response.getData() == null || response.getData().getList() == null
                        ? new ArrayList<>() : response.getData().getList();
                if (mLoadType == 0) {
                    // Only a refresh clears the old rows; a load-more keeps them and appends.
                    mNewsList.clear();
                }
                mNewsList.addAll(list);
                mAdapter.notifyDataSetChanged();
                // The last argument says whether this page came back empty.
                mSmartRefreshLayout.finish(mLoadType, true, list.isEmpty());
            }

            @Override
            public void onFailed(int code, String msg) {
                if (mLoadType == 1) {
                    mPage--;
                }
                // On a failed refresh the old rows stay on screen; only the layout is finished and
                // a toast is shown.
                mSmartRefreshLayout.finish(mLoadType, false, false);
                toast("网络异常");
            }
        });
    }
}

/*
 * Shows recipe categories as a four-column grid. A pull-to-refresh fetches the category tree,
 * processData flattens each non-empty group into one full-width title item followed by its tag
 * items, and the adapter draws them. Tapping a tag opens the category list screen and logs a
 * tracking event, and the search bar opens the search screen. A banner ad is loaded into a
 * FrameLayout owned by the fragment, and the adapter places that host view under the third group
 * title whenever that title binds. mLoadType, set by the refresh listener, decides whether fetched
 * items replace or extend the list and is passed on to finish.
 */
package cn.belrivel.jiachangcai.classify.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalretro.adsuyi.util.ADSuyiViewUtil;
import cn.belrivel.jiachangcai.R;
import cn.belrivel.jiachangcai.classify.activity.RecipeClassifyListActivity;
import cn.belrivel.jiachangcai.classify.bean.RecipeTagAdapterBean;
import cn.belrivel.jiachangcai.classify.bean.RecipeTypeTagBean;
import cn.belrivel.jiachangcai.home.activity.SearchActivity;
import cn.belrivel.jiachangcai.manager.ADSuyiADManager;
import cn.belrivel.jiachangcai.support.api.RecipeTypeApi;
import cn.belrivel.jiachangcai.track.TrackHelper;
import cn.brisafen.adadapter_controller.banner.BaseBannerAdStrategy;
import cn.brisafen.adadapter_controller.support.AdManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welnotix.base.base.BaseFragment;
import com.welnotix.base.http.BaseSubscriber;
import com.welnotix.base.util.GlideUtil;
import com.welnotix.base.util.ImageUtil;
import com.welnotix.base.util.ToastUtil;
import com.welnotix.base.widget.ImagesRecyclerView;
import com.welnotix.base.widget.MySmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 食谱分类页面
 */

public class TabRecipeClassifyFragment extends BaseFragment {

    /**
     * Column count of the grid, and also the span a title returns so that it fills a whole row.
     */
    private static final int SPAN_NUM = 4;
    @BindView(R.id.mRv)
    ImagesRecyclerView mRv;
    @BindView(R.id.mSmartRefreshLayout)
    MySmartRefreshLayout mSmartRefreshLayout;
    // 0 = refresh, 1 = load more
    private int mLoadType = 0;
    /**
     * Holds RecipeTagAdapterBean items with type 0 for a group title and 1 for a tag, in the order
     * processData builds them.
     */
    private BaseMultiItemQuickAdapter<RecipeTagAdapterBean, BaseViewHolder> mAdapter;
    /**
     * Stays null unless ads are enabled when initBannerAd runs, which is why onDestroyView checks
     * it before calling destroy.
     */
    private BaseBannerAdStrategy bannerAdStrategy;
    /**
     * One ad host view shared by all title rows. It is not part of the layout; the adapter hands
     * it to the container of the third title row.
     */
    private FrameLayout flBannerContainer;

    @OnClick(R.id.mTvSearch)
    void onSearch() {
        SearchActivity.start(activity, "分类页");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The refresh layout and adapter are set up on every view creation, restored state or not.
        initSmartRefreshLayout();
        initRecyclerView();
        // Must exist before initData calls initBannerAd, because the banner strategy is given this
        // container to load into.
        flBannerContainer = new FrameLayout(activity);
    }

    @Override
    public void onDestroyView() {
        if (bannerAdStrategy != null) {
            bannerAdStrategy.destroy();
        }
        super.onDestroyView();
    }

    private void initRecyclerView() {
        mAdapter = new BaseMultiItemQuickAdapter<RecipeTagAdapterBean, BaseViewHolder>(new ArrayList<>()) {
            {
                // 1 = tag item, 0 = group title
                addItemType(1, R.layout.adapter_recipe_type_tag);
                addItemType(0, R.layout.adapter_recipe_type_title);
            }

            @Override
            protected void convert(BaseViewHolder helper, RecipeTagAdapterBean item) {
                switch (helper.getItemViewType()) {
                    case 0:
                        helper.setText(R.id.tvTitle, item.getTitle());

                        // the banner is shown under the third group title
                        int indexGroup = 0;
                        // Counts the titles from the start up to and including this item, which
                        // gives this title's 1-based group number. For data [T, t, t, T, t, T],
                        // binding the last T stops the loop with indexGroup 3. The match is by
                        // reference, so a title not found in the data ends with the total title
                        // count.
                        for (int i = 0; i < getData().size(); i++) {
                            RecipeTagAdapterBean bean = getData().get(i);
                            if (bean.getItemType() == 0) {
                                indexGroup++;
                                if (bean == item) {
                                    break;
                                }
                            }
                        }
                        FrameLayout flBannerContainer = helper.getView(R.id.flBannerContainer);
                        if (indexGroup == 3) {
                            ADSuyiViewUtil.addAdViewToAdContainer(flBannerContainer, TabRecipeClassifyFragment.this.flBannerContainer);
                        } else {
                            // Title view holders are recycled, so a holder that showed the banner
                            // for the third group can be rebound to another title; clearing it
                            // here keeps the banner out of other rows.
                            flBannerContainer.removeAllViews();
                        }
                        break;
                    case 1:
                        RecipeTypeTagBean.ListBeanX.ListBean bean = item.getBean();
                        ImageView ivImg = helper.getView(R.id.iv_img);
                        // The image URL is built from the tag's imageid with the "!s4" suffix
                        // passed through ImageUtil. Glide is given the fragment, so the load is
                        // tied to the fragment.
                        GlideUtil.display(TabRecipeClassifyFragment.this,
                                ImageUtil.getBelriVelImageUrl(bean.getImageid(), "!s4"), ivImg);

                        helper.setText(R.id.tv_name, bean.getName());
                        break;
                }
            }
        };
        // Titles return SPAN_NUM, so each title takes a full row. A group of 6
        // tags therefore uses a title row plus two tag rows (4 + 2).
        mAdapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            // A null item, meaning no data at that position, falls through to a span of 1.
            RecipeTagAdapterBean bean = mAdapter.getItem(position);
            if (bean != null) {
                if (bean.getItemType() == 0) {
                    return SPAN_NUM;
                } else {
                    return 1;
                }
            }
            return 1;
        });
        mRv.setLayoutManager(new GridLayoutManager(activity, SPAN_NUM));
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            RecipeTagAdapterBean item = mAdapter.getItem(position);
            if (item != null) {
                // Only tag items react to taps; a tap on a title row does nothing.
                if (item.getItemType() == 1) {
                    RecipeTypeTagBean.ListBeanX.ListBean bean = item.getBean();
                    RecipeClassifyListActivity.start(activity, bean.getId(), bean.getName());
                    TrackHelper.typeTrack(TrackHelper.RECIPEALBUM_RECIPE_CLICK,bean.getName());
                }
            }
        });
    }

    private void initSmartRefreshLayout() {
        // Load-more is switched off, so the fetch runs only from onRefresh.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                mLoadType = 1;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mLoadType = 0;
                // Clears a no-more-data flag that an earlier finish with an empty list may have
                // set, so the next result is judged fresh.
                refreshlayout.setNoMoreData(false);
                getRecipeTypeTagList();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int contentView() {
        return R.layout.frg_tab_recipe_classify;
    }

    @Override
    public boolean isAddStatusBarHeightPaddingToRootView() {
        return true;
    }

    @Override
    protected void initData() {
        // Loads the banner before the first refresh; it needs the container created in initView.
        initBannerAd();

        // Starts the refresh animation and calls onRefresh, which performs the first fetch.
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Groups whose inner list is null or empty are dropped, title included. For groups A with 3
     * tags, B with none and C with 2, the result is [A, a1, a2, a3, C, c1, c2], 7 items. The
     * caller must pass a non-null list; onSuccess checks this first.
     */
    private List<RecipeTagAdapterBean> processData(List<RecipeTypeTagBean.ListBeanX> beanList) {
        List<RecipeTagAdapterBean> list = new ArrayList<>();

        for (int i = 0; i < beanList.size(); i++) {
            RecipeTypeTagBean.ListBeanX bean = beanList.get(i);
            List<RecipeTypeTagBean.ListBeanX.ListBean> innerBeanList = bean.getList();
            if (innerBeanList != null && innerBeanList.size() > 0) {
                RecipeTagAdapterBean title = new RecipeTagAdapterBean(0, bean.getName());
                list.add(title);

                for (int j = 0; j < innerBeanList.size(); j++) {
                    RecipeTypeTagBean.ListBeanX.ListBean innerBean = innerBeanList.get(j);
                    RecipeTagAdapterBean item = new RecipeTagAdapterBean(1, innerBean);
                    list.add(item);
                }
            }
        }
        return list;
    }

    private void getRecipeTypeTagList() {
        RecipeTypeApi.getRecipeTypeTag(new BaseSubscriber<RecipeTypeTagBean>(this) {
            @Override
            public void onStart(Disposable d) {
                // Adds the subscription to the fragment's disposable set so it can be disposed
                // along with the fragment.
                getDisposable().add(d);
            }

            @Override
            public void onSuccess(RecipeTypeTagBean recipeTypeTagBean) {
                // Success needs both the state string "200" and a non-null list. Anything else
                // goes through onFailed with code -1 and the server's message, so both failure
                // paths share the same toast and finish handling.
                if ("200".equals(recipeTypeTagBean.getState()) && recipeTypeTagBean.getList() != null) {
                    showRecipeTypeTagList(processData(recipeTypeTagBean.getList()));
                } else {
                    onFailed(-1, recipeTypeTagBean.getMessage());
                }
            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtil.toast(message);

                // Ends the current pull state as a failure, passing mLoadType so the layout knows
                // whether a refresh or a load-more is ending.
                mSmartRefreshLayout.finish(mLoadType, false, false);
            }
        });
    }

    private void showRecipeTypeTagList(List<RecipeTagAdapterBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // Type 0 (refresh) replaces all items; any other type appends them.
        if (mLoadType == 0) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        // The last argument is true when no items came back, which marks the layout as having no
        // more data.
        mSmartRefreshLayout.finish(mLoadType, true, list.size() == 0);
    }

    private void initBannerAd() {
        // When ads are off, bannerAdStrategy stays null and the container is never filled. The
        // title rows still receive the empty host view.
        if (ADSuyiADManager.isShowAd()) {
            bannerAdStrategy = AdManager.getBannerAd(activity, flBannerContainer, ADSuyiADManager.CLASSIFY_BANNER_POSID_INDEX);
            bannerAdStrategy.setAdLoadResultCallback(new BaseBannerAdStrategy.OnAdLoadResultCallback() {
                @Override
                public void onAdLoadSuccess() {

                }

                @Override
                public void onAdLoadFailed(String errMsg) {
                    // On a load failure or on close the host view is hidden, so the third title
                    // row shows no blank ad space.
                    flBannerContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdClose() {
                    flBannerContainer.setVisibility(View.GONE);
                }

                @Override
                public void onClick() {

                }
            });
            bannerAdStrategy.loadAd();
        }
    }
}

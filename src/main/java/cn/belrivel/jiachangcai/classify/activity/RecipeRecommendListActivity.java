/*
 * Shows a paged list of recommended recipes for the category type passed in the launching intent,
 * with native ads mixed into the list. Pull-to-refresh clears the paging cursor and replaces the
 * adapter data, while load-more appends the next page using the last recipe id as the cursor. A
 * successful page either ends paging at once when empty, or hands the whole adapter list to the ad
 * loader, whose onRenderUI callback stops the refresh indicator. When ads are off, loadNativeAd
 * stops it directly. The shared fields mLoadType, lastId and isNoMoreData carry the state of the
 * request in flight between these callbacks.
 */
package cn.belrivel.jiachangcai.classify.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belrivel.jiachangcai.R;
import cn.belrivel.jiachangcai.ad.AdMultiItem;
import cn.belrivel.jiachangcai.ad.MaskRewardAdHelper;
import cn.belrivel.jiachangcai.classify.bean.RecommendRecipeListBean;
import cn.belrivel.jiachangcai.home.activity.SearchActivity;
import cn.belrivel.jiachangcai.manager.ADSuyiADManager;
import cn.belrivel.jiachangcai.support.adapter.RecommendRecipeListAdapter;
import cn.belrivel.jiachangcai.support.api.HomeApi;
import cn.brisafen.adadapter_controller.information.position.OffsetInformationAdLoadPositionStrategy;
import cn.brisafen.adadapter_controller.information.position.OnInformationAdLoadEachInsertCallback;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welnotix.base.base.BaseActivity;
import com.welnotix.base.http.BaseSubscriber;
import com.welnotix.base.util.ToastUtil;
import com.welnotix.base.widget.MySmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RecipeRecommendListActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout) MySmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.tvTitle) TextView mTvTitle;

    public static final String EXTRA_TYPE = "type";

    private RecommendRecipeListAdapter mAdapter;
    private String mType;
    /**
     * Paging cursor sent with each request: empty on refresh, then the id of the last recipe of
     * the previous page.
     */
    private String lastId;

    /**
     * 0 means refresh and 1 means load-more. onSuccess checks it to replace or append, and finish
     * receives it so the matching indicator is stopped.
     */
    private int mLoadType = 0;

    /**
     * The type travels under EXTRA_TYPE and is read back in initView; a null type gives the
     * new_recipe title.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, RecipeRecommendListActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int contentView() {
        return R.layout.act_second_classfication;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mType = getIntent().getStringExtra(EXTRA_TYPE);

        mTvTitle.setText(getTitleName());

        initSmartRefreshLayout();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // This must run before autoRefresh: the first onSuccess calls
        // informationAdLoader.resetConfig(), and child clicks use maskRewardAdHelper.
        initInformationAd();
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        if (informationAdLoader != null) {
            informationAdLoader.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.ivBack)
    void onFinish() {
        finish();
    }

    @OnClick(R.id.ivSearch)
    void onSearch() {
        SearchActivity.start(this, getString(getTitleName()));
    }

    private void initSmartRefreshLayout() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mLoadType = 1;
                getRecommendRecipeList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mLoadType = 0;
                // Clearing the cursor makes the request ask for the first page again.
                lastId = "";
                getRecommendRecipeList();
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecommendRecipeListAdapter(ADSuyiADManager.getMaskIndex(3));
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_default_empty_match_parent);
        mRecyclerView.setAdapter(mAdapter);
        // A tap on tvMaskView starts a reward ad; the callback passed to MaskRewardAdHelper in
        // initInformationAd then sets the adapter's mask index to -1.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (R.id.tvMaskView == view.getId()) {
                maskRewardAdHelper.loadAd("YOUR_REWARD_AD_POS_ID");
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AdMultiItem<RecommendRecipeListBean.ListBean> item = mAdapter.getItem(position);
            // Entries whose wrapped recipe is null are ignored, so only recipe rows open the
            // detail screen.
            if (item != null && item.getItem() != null) {
                RecipeDetailActivity.start(this, item.getItem().getId(), getString(getTitleName()));
            }
        });
    }

    private void getRecommendRecipeList() {
        HomeApi.getRecommendRecipeListByType(mType, lastId, new BaseSubscriber<RecommendRecipeListBean>(this) {
            @Override
            public void onStart(Disposable d) {
                // Adds the subscription to the activity's disposable container instead of keeping
                // it here.
                RecipeRecommendListActivity.this.getDisposable().add(d);
            }

            @Override
            public void onSuccess(RecommendRecipeListBean recommendRecipeListBean) {
                // A null list is treated as empty, so it ends paging the same way an empty page
                // does.
                List<RecommendRecipeListBean.ListBean> list = recommendRecipeListBean.getList() == null ?
                        new ArrayList<>() : recommendRecipeListBean.getList();
                List<AdMultiItem<RecommendRecipeListBean.ListBean>> data =
                        AdMultiItem.createAdMultiItemList(list);
                if (mLoadType == 0) {
                    // The ad loader's state is reset before new data replaces the list, so ad
                    // placement starts over with the first page.
                    informationAdLoader.resetConfig();
                    mAdapter.setNewData(data);
                } else {
                    mAdapter.addData(data);
                }
                // An empty page is the only end-of-data signal. finish is then called with success
                // true and no-more true, and the ad loader is skipped.
                isNoMoreData = list.isEmpty();
                if (isNoMoreData) {
                    mSmartRefreshLayout.finish(mLoadType, true, true);
                } else {
                    // Example: if this page ends with a recipe whose id is "40", the next
                    // load-more sends lastId "40".
                    lastId = list.get(list.size() - 1).getId();
                    // The indicator is not stopped here; onRenderUI or the else branch of
                    // loadNativeAd stops it.
                    loadNativeAd();
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // A failure leaves lastId unchanged, so a retry asks for the same page. Passing
                // no-more false keeps load-more available.
                mSmartRefreshLayout.finish(mLoadType, false, false);
                ToastUtil.toast(errorMsg);
            }
        });
    }

    /**
     * Maps the type to a title string, which is also passed to the search and detail screens.
     */
    @StringRes private int getTitleName() {
        if (mType == null) {
            return R.string.new_recipe;
        }

        // Any type not listed falls through to default and returns 0.
        switch (mType) { // dailyrecommend 每日推荐｜exclusive 独家｜verified 专业审核｜excellent 精品｜latest 最新｜hotest 最热
            default: return 0;
            case "exclusive":
                return R.string.exclusive_recipe;
            case "dailyrecommend":
                return R.string.daily_recommend_recipe;
            case "excellent":
                return R.string.excellent_recipe;
            case "latest":
                return R.string.new_recipe;
            case "hotest":
                return R.string.hot_recipe;
            case "verified":
                return R.string.intelligent_recipe;
        }
    }

    /**
     * Written in onSuccess and read later by onRenderUI and loadNativeAd to decide whether
     * load-more stays enabled.
     */
    private boolean isNoMoreData;
    private OffsetInformationAdLoadPositionStrategy<AdMultiItem<RecommendRecipeListBean.ListBean>> informationAdLoader;
    private void initInformationAd() {
        maskRewardAdHelper = new MaskRewardAdHelper(this, () -> mAdapter.setMaskIndex(-1));
        // The empty anonymous subclass supplies a Class object for the item type. The ad index, an
        // offset of 4 and an initial last position of -4 configure where the library strategy
        // places ads.
        informationAdLoader = new OffsetInformationAdLoadPositionStrategy
                .Builder<AdMultiItem<RecommendRecipeListBean.ListBean>>(this, new AdMultiItem<RecommendRecipeListBean.ListBean>() {}.getClass())
                .setAdIndex(ADSuyiADManager.CLASSIFY_LIST_NATIVE_POSID_INDEX)
                .setAdOffset(4)
                .setInitLastPos(-4)
                .setOnInformationAdLoadCallback(new OnInformationAdLoadEachInsertCallback<AdMultiItem<RecommendRecipeListBean.ListBean>>() {
                    @Override
                    public void onAdManualInsert(int adPos, AdMultiItem<RecommendRecipeListBean.ListBean> adItem) {
                        // Inserting at adPos shifts every later row down by one.
                        mAdapter.addData(adPos, adItem);
                    }

                    @Override
                    public void onAdClick(int adPos) {
                    }

                    @Override
                    public void onRenderUI() {
                        // Finishes the refresh or load-more once ads render, using the
                        // isNoMoreData value from the latest onSuccess.
                        mSmartRefreshLayout.finish(mLoadType, true, isNoMoreData);
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onAdClose(int adPos) {
                        // After an ad closes, the whole list is redrawn.
                        mAdapter.notifyDataSetChanged();
                    }
                }).build();
    }

    private MaskRewardAdHelper maskRewardAdHelper;
    private void loadNativeAd() {
        // When ads are off, the loader is not called, so the indicator has to be stopped here.
        if (ADSuyiADManager.isShowAd()) {
            // Passes the full adapter list, with earlier pages and ads already inserted, not just
            // the new page.
            informationAdLoader.loadAd(mAdapter.getData());
        } else {
            mSmartRefreshLayout.finish(mLoadType, true, isNoMoreData);
        }
    }
}

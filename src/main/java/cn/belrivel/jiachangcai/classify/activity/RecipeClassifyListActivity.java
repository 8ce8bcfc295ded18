/*
 * Shows a paged recipe list for one category id passed in the intent, with native ads inserted
 * between rows and a masked row unlocked by a rewarded video. Pull-to-refresh resets to page 0,
 * and load-more advances the page. Each response is wrapped as AdMultiItem rows and then either
 * replaces or extends the adapter data. The ad loader then inserts ads into that data, and its
 * onRenderUI callback closes the refresh or load state. mLoadType and isNoMoreData are shared
 * between the request callback and the ad callback, so both must be set before loadNativeAd runs.
 * initData builds the ad loader before triggering the first refresh, because the response handler
 * uses it.
 */
package cn.belrivel.jiachangcai.classify.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belrivel.jiachangcai.R;
import cn.belrivel.jiachangcai.ad.AdMultiItem;
import cn.belrivel.jiachangcai.ad.MaskRewardAdHelper;
import cn.belrivel.jiachangcai.classify.bean.RecipeClassifyListBean;
import cn.belrivel.jiachangcai.home.activity.SearchActivity;
import cn.belrivel.jiachangcai.manager.ADSuyiADManager;
import cn.belrivel.jiachangcai.support.adapter.RecipeClassifyListAdapter;
import cn.belrivel.jiachangcai.support.api.RecipeTypeApi;
import cn.belrivel.jiachangcai.track.TrackHelper;
import cn.brisafen.adadapter_controller.information.position.OffsetInformationAdLoadPositionStrategy;
import cn.brisafen.adadapter_controller.information.position.OnInformationAdLoadEachInsertCallback;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.welnotix.base.base.BaseActivity;
import com.welnotix.base.http.BaseSubscriber;
import com.welnotix.base.util.ToastUtil;
import com.welnotix.base.widget.MySmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecipeClassifyListActivity extends BaseActivity {
    /**
     * Intent extra keys written by start and read back in initView and initData.
     */
    public static final String EXTRA_TYPE_ID = "type_id";
    public static final String EXTRA_TYPE_TITLE = "type_title";
    @BindView(R.id.mSmartRefreshLayout)
    MySmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    private RecipeClassifyListAdapter mAdapter;
    private OffsetInformationAdLoadPositionStrategy<AdMultiItem<RecipeClassifyListBean.ListBean>> informationAdLoader;
    private MaskRewardAdHelper maskRewardAdHelper;
    private String mTypeId;
    /**
     * Zero-based page index: set to 0 on refresh, incremented before a load-more request,
     * decremented again if that request fails.
     */
    private int mPage;
    // 0 = refresh, 1 = load more
    private int mLoadType = 0;
    /**
     * Set from whether the last page came back empty; onRenderUI passes it on when finishing the
     * refresh layout.
     */
    private boolean isNoMoreData = false;

    public static void start(Context context, String typeId, String title) {
        Intent intent = new Intent(context, RecipeClassifyListActivity.class);
        intent.putExtra(EXTRA_TYPE_ID, typeId);
        intent.putExtra(EXTRA_TYPE_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int contentView() {
        return R.layout.act_second_classfication;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTypeId = getIntent().getStringExtra(EXTRA_TYPE_ID);
        String title = getIntent().getStringExtra(EXTRA_TYPE_TITLE);
        mTvTitle.setText(title);
        initSmartRefreshLayout();
        initRecyclerView();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void uploadDalletiaPageOpenTrack() {
        // Page open and close events both report the type "recipe_classify" and the category id.
        Map<String, String> properties = new HashMap<>();
        properties.put("type", "recipe_classify");
        properties.put("id", mTypeId);
        SensorsDataAutoTrackHelper.trackDetailPageStatus(this, properties, "PAGE_OPEN");
    }

    @Override
    protected void uploadDalletiaPageCloseTrack() {
        Map<String, String> properties = new HashMap<>();
        properties.put("type", "recipe_classify");
        properties.put("id", mTypeId);
        SensorsDataAutoTrackHelper.trackDetailPageStatus(this, properties, "PAGE_CLOSE");
    }

    @Override
    protected void initData() {
        initInformationAd();
        mSmartRefreshLayout.autoRefresh();
        TrackHelper.typeTrack(TrackHelper.PAGE_CATEGORY_VIEW, getIntent().getStringExtra(EXTRA_TYPE_TITLE));
    }

    @Override
    protected void onDestroy() {
        // The ad loader is destroyed before super.onDestroy.
        if (informationAdLoader != null) {
            informationAdLoader.destroy();
        }
        super.onDestroy();
    }

    @OnClick(R.id.ivBack)
    void onFinish() {
        finish();
    }

    @OnClick(R.id.ivSearch)
    void onSearch() {
        SearchActivity.start(this, "类目页");
    }

    private void initInformationAd() {
        //初始化掩码观看广告
        maskRewardAdHelper = new MaskRewardAdHelper(this, () -> mAdapter.setMaskIndex(-1));
        // The item type is passed as the class of an empty anonymous AdMultiItem subclass,
        // together with the ad slot index, offset and initial last position.
        informationAdLoader = new OffsetInformationAdLoadPositionStrategy.Builder<AdMultiItem<RecipeClassifyListBean.ListBean>>(this,
                new AdMultiItem<RecipeClassifyListBean.ListBean>() {
                }.getClass())
                .setAdIndex(ADSuyiADManager.CLASSIFY_LIST_NATIVE_POSID_INDEX)
                .setAdOffset(4)
                .setInitLastPos(-4)
                .setOnInformationAdLoadCallback(new OnInformationAdLoadEachInsertCallback<AdMultiItem<RecipeClassifyListBean.ListBean>>() {
                    @Override
                    public void onAdManualInsert(int position, AdMultiItem<RecipeClassifyListBean.ListBean> item) {
                        // Each ad is inserted at its computed position in the adapter, which
                        // shifts the later rows down.
                        mAdapter.addData(position, item);
                    }

                    @Override
                    public void onRenderUI() {
                        // Runs after the ads are placed, closing the refresh or load-more state
                        // with the current no-more-data flag.
                        mSmartRefreshLayout.finish(mLoadType, true, isNoMoreData);
                    }

                    @Override
                    public void onAdClick(int pos) {

                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onAdClose(int pos) {
                        mAdapter.notifyDataSetChanged();
                    }
                }).build();
    }

    private void initSmartRefreshLayout() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sets the mode to 1 and advances the page before the request, so the
                // response handler appends the rows.
                mLoadType = 1;
                mPage++;
                getRecipeClassifyList(mPage);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mLoadType = 0;
                // Refresh clears the no-more-data state and restarts from page 0, so the response
                // replaces all rows.
                mSmartRefreshLayout.setNoMoreData(false);
                mPage = 0;
                getRecipeClassifyList(mPage);
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecipeClassifyListAdapter(ADSuyiADManager.getMaskIndex(3));
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_default_empty_match_parent);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only a tap on the mask view of a row starts the rewarded video.
            if (R.id.tvMaskView == view.getId()) {
                maskRewardAdHelper.loadAd("34481b8e6133925f63");
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AdMultiItem<RecipeClassifyListBean.ListBean> item = mAdapter.getItem(position);
            // Only rows that wrap a recipe bean open the detail page, and each such tap is also
            // tracked.
            if (item != null && item.getItem() != null) {
                RecipeDetailActivity.start(RecipeClassifyListActivity.this, item.getItem().getId(), "类目页");
                TrackHelper.track(TrackHelper.CATEGORY_RECIPE_CLICK);
            }
        });
    }

    private void getRecipeClassifyList(int page) {
        RecipeTypeApi.getRecipeClassifyList(mTypeId, page, new BaseSubscriber<RecipeClassifyListBean>(this) {
            @Override
            public void onStart(Disposable d) {
                // The subscription is added to the activity's disposable container.
                RecipeClassifyListActivity.this.getDisposable().add(d);
            }

            @Override
            public void onSuccess(RecipeClassifyListBean bean) {
                // A null list is treated as empty, so it counts as the end of the data.
                List<RecipeClassifyListBean.ListBean> list = bean.getList() == null ? new ArrayList<>() : bean.getList();
                List<AdMultiItem<RecipeClassifyListBean.ListBean>> adItems = AdMultiItem.createAdMultiItemList(list);
                if (mLoadType == 0) {
                    // On refresh, the ad loader's placement state is reset before the data is
                    // replaced, so ad positions are counted from the new first row.
                    informationAdLoader.resetConfig();
                    mAdapter.setNewData(adItems);
                } else {
                    mAdapter.addData(adItems);
                }
                isNoMoreData = list.isEmpty();
                if (isNoMoreData) {
                    // An empty page finishes with no more data and skips loading ads.
                    mSmartRefreshLayout.finish(mLoadType, true, true);
                } else {
                    loadNativeAd();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failure closes the layout as unsuccessful. For load-more, the page is rolled
                // back: if page 2 fails, mPage returns to 1, so the next load-more asks for page 2
                // again.
                mSmartRefreshLayout.finish(mLoadType, false, false);
                ToastUtil.toast(msg);
                if (mLoadType == 1) {
                    mPage--;
                }
            }
        });
    }

    private void loadNativeAd() {
        // When ads are off, onRenderUI never fires, so the refresh layout is finished here
        // directly.
        if (ADSuyiADManager.isShowAd()) {
            informationAdLoader.loadAd(mAdapter.getData());
        } else {
            mSmartRefreshLayout.finish(mLoadType, true, isNoMoreData);
        }
    }
}

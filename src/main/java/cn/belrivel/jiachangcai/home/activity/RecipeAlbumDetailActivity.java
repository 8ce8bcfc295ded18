/*
 * Shows one recipe album: a header with the album's name, author, recipe count and description,
 * above a list of recipes with native ads mixed in about every ten rows. initView reads the album
 * id and builds the refresh layout, the adapter and the ad loader. initData starts a refresh that
 * calls getAlbumRecipeList, and a successful response feeds showRecipeAlbumDetail. That method
 * refills mLists and requests ads, and the ad listener later inserts each received ad into the
 * same mLists, using lastAdIndex to space them. Ad rows leave the list when closed or on a
 * RemoveAdEvent, and every ad still listed is released in onDestroy.
 */
package cn.belrivel.jiachangcai.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalretro.adsuyi.ad.ADSuyiNativeAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeFeedAdInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeVideoListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;
import cn.carbs.android.expandabletextview.library.ExpandableTextView;
import cn.belrivel.jiachangcai.R;
import cn.belrivel.jiachangcai.classify.activity.RecipeDetailActivity;
import cn.belrivel.jiachangcai.home.model.bean.RecipeAlbumDetailBean;
import cn.belrivel.jiachangcai.support.api.HomeApi;
import cn.belrivel.jiachangcai.support.entity.AdItemBean;
import cn.belrivel.jiachangcai.support.entity.AdNativeItemBean;
import cn.belrivel.jiachangcai.support.event.RemoveAdEvent;
import cn.belrivel.jiachangcai.track.TrackHelper;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brisafen.informationadload.BaseInformationAdLoadPositionStrategy;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.welnotix.base.base.BaseActivity;
import com.welnotix.base.http.BaseSubscriber;
import com.welnotix.base.util.GlideUtil;
import com.welnotix.base.util.ImageUtil;
import com.welnotix.base.util.ToastUtil;
import com.welnotix.base.widget.MySmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 食谱专辑详情
 */
public class RecipeAlbumDetailActivity extends BaseActivity {

    /**
     * Intent key under which start stores the album id that initView reads back.
     */
    public static final String EXTRA_ALBUM_ID = "extra_album_id";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    MySmartRefreshLayout mSmartRefreshLayout;
    TextView mTvAlbumName, mTvAuthor, mTvRecipeNum;
    ExpandableTextView mExTvDesc;
    /**
     * Backing list shared by the adapter, the click handler and the ad listener; it holds recipe
     * rows and ad rows side by side, so positions shift whenever an ad is inserted or removed.
     */
    private List<AdNativeItemBean<RecipeAlbumDetailBean.DetailsBean.RecipeListBean>> mLists;
    private BaseQuickAdapter<AdNativeItemBean<RecipeAlbumDetailBean.DetailsBean.RecipeListBean>, BaseViewHolder>
            mAdapter;
    /**
     * 0 for a refresh, which clears mLists before the new page is added, and 1 for a load-more,
     * which appends; the refresh listener sets it before each request.
     */
    private int mLoadType = 0;

    /**
     * Empty until initView replaces it with the intent extra, which becomes null if the activity
     * was started without that extra.
     */
    private String mAlbumId = "";


    @Override
    protected void uploadDalletiaPageOpenTrack() {
        Map<String, String> properties = new HashMap<>();
        properties.put("type", "album_detail");
        properties.put("id", mAlbumId);
        SensorsDataAutoTrackHelper.trackDetailPageStatus(this, properties, "PAGE_OPEN");
    }

    @Override
    protected void uploadDalletiaPageCloseTrack() {
        Map<String, String> properties = new HashMap<>();
        properties.put("type", "album_detail");
        properties.put("id", mAlbumId);
        SensorsDataAutoTrackHelper.trackDetailPageStatus(this, properties, "PAGE_CLOSE");
    }

    @Override
    protected int contentView() {
        return R.layout.act_recipe_album_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read first because the requests and the page tracking both send mAlbumId.
        mAlbumId = getIntent().getStringExtra(EXTRA_ALBUM_ID);
        initSmartRefreshLayout();
        initRecyclerView();
        // Runs after initRecyclerView because the ad listener writes into mLists and mAdapter,
        // which must already exist when an ad arrives.
        initNativeUnifiedAd();
        // Paired with the unregister call in onDestroy; removeAdItem then receives RemoveAdEvent
        // on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {

    }

    private void initSmartRefreshLayout() {
        // Load-more is switched off, so requests come from refreshes.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mLoadType = 0;
                // Clears the no-more-data state left by an earlier page so that loading can
                // continue after this refresh.
                mSmartRefreshLayout.setNoMoreData(false);
                getAlbumRecipeList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mLoadType = 1;
                getAlbumRecipeList();
            }
        });
    }

    private void initRecyclerView() {
        mLists = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseMultiItemQuickAdapter<AdNativeItemBean<RecipeAlbumDetailBean.DetailsBean.RecipeListBean>,
                BaseViewHolder>(mLists) {
            {
                // Recipe rows and ad rows use different layouts, chosen by each AdNativeItemBean's
                // item type.
                addItemType(AdNativeItemBean.TYPE_ITEM, R.layout.adapter_recipe_album_detail_item);
                addItemType(AdNativeItemBean.TYPE_AD, R.layout.adapter_ad_native);
            }

            @Override
            protected void convert(BaseViewHolder helper,
                    AdNativeItemBean<RecipeAlbumDetailBean.DetailsBean.RecipeListBean> item) {
                switch (helper.getItemViewType()) {
                    case AdNativeItemBean.TYPE_ITEM:
                        RecipeAlbumDetailBean.DetailsBean.RecipeListBean data = item.getItem();
                        // setGone shows the play icon only when the recipe has a video and removes
                        // it from the layout otherwise.
                        helper.setText(R.id.tv_title, data.getName())
                                .setGone(R.id.iv_play, data.isHasVideo());
                        ImageView imageView = helper.getView(R.id.iv_img);
                        // The image address is built from the recipe's image id with the "!m720"
                        // suffix before Glide loads it.
                        String imgUrl = ImageUtil.getBelriVelImageUrl(data.getImageid(), "!m720");
                        GlideUtil.display(mContext, imgUrl, imageView);
                        break;
                    case AdNativeItemBean.TYPE_AD:
                        setAd(helper, item.getNativeUnifiedAd());
                        break;
                }
            }


            /**
             * 设置广告
             */
            private void setAd(BaseViewHolder helper, ADSuyiNativeAdInfo nativeUnifiedADData) {
                // A released ad info returns before any view of the row is touched.
                if (ADSuyiAdUtil.adInfoIsRelease(nativeUnifiedADData)) {
                    return;
                }
                // Express ads draw their own view inside fl_temple_container, while feed ads are
                // filled in field by field inside rlAdContainer, so only one of the two containers
                // is visible at a time.
                if (nativeUnifiedADData.isNativeExpress()) {
                    helper.setVisible(R.id.rlAdContainer, false);
                    helper.setVisible(R.id.fl_temple_container, true);
                    ADSuyiNativeExpressAdInfo expressInfo = ((ADSuyiNativeExpressAdInfo) nativeUnifiedADData);
                    View express = expressInfo.getNativeExpressAdView(helper.getView(R.id
                            .fl_temple_container));
                    ADSuyiViewUtil.addAdViewToAdContainer(helper.getView(R.id.fl_temple_container),
                            express);
                    expressInfo.render(helper.getView(R.id.fl_temple_container));
                } else {
                    helper.setVisible(R.id.rlAdContainer, true);
                    helper.setVisible(R.id.fl_temple_container, false);
                    ADSuyiNativeFeedAdInfo feedAdInfo = ((ADSuyiNativeFeedAdInfo) nativeUnifiedADData);
                    TextView tvTitle = helper.getView(R.id.tvTitle);
                    tvTitle.setText(feedAdInfo.getTitle());
                    TextView tvDesc = helper.getView(R.id.tvDesc);
                    tvDesc.setText(feedAdInfo.getDesc());
                    ImageView ivImage = helper.getView(R.id.ivImage);
                    ImageView ivAdTarget = helper.getView(R.id.ivAdTarget);
                    Glide.with(mContext).load(feedAdInfo.getPlatformIcon()).into(ivAdTarget);

                    /*---------------------------------视频代码块-----------------------------------*/
                    View mediaView = feedAdInfo.getMediaView(helper.getView(R.id.ivMediaView));
                    // When the ad supplies a media view it goes into ivMediaView and the static
                    // image is hidden; otherwise the first image URL is loaded, or an empty
                    // address when the list is null or empty.
                    if (mediaView != null) {
                        ADSuyiViewUtil.addAdViewToAdContainer(helper.getView(R.id.ivMediaView), mediaView);
                        helper.setVisible(R.id.ivImage, false);
                        helper.setVisible(R.id.ivMediaView, true);
                    } else {
                        helper.setVisible(R.id.ivImage, true);
                        helper.setVisible(R.id.ivMediaView, false);

                        List<String> imageList = feedAdInfo.getImageUrlList();
                        String img = imageList != null && imageList.size() > 0 ? imageList.get(0) : "";
                        Glide.with(mContext).load(img).into(ivImage);
                    }

                    /*---------------------------------图文部分代码块-----------------------------------*/
                    feedAdInfo.registerViewForInteraction((ViewGroup) helper.itemView, helper.getView(R.id
                            .flImageMediaContainer));
                }
                // The close view is registered for both express and feed ads; closing is handled
                // by onAdClose in the loader listener, which removes the row.
                nativeUnifiedADData.registerCloseView(helper.getView(R.id.ivClose));
                if (nativeUnifiedADData.isVideo()) {
                    nativeUnifiedADData.setVideoListener(new ADSuyiNativeVideoListener() {
                        @Override
                        public void onVideoStart(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                        }

                        @Override
                        public void onVideoPause(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                        }

                        @Override
                        public void onVideoComplete(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                        }

                        @Override
                        public void onVideoError(ADSuyiNativeAdInfo adSuyiNativeAdInfo, ADSuyiError error) {
                        }

                        @Override
                        public void onVideoLoad(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                        }
                    });
                }
            }

        };
        // The header is inflated separately and its views are looked up in initHeaderView, because
        // the Butter Knife binding covers only mRecyclerView, mSmartRefreshLayout and ivBack.
        View headerView = View.inflate(this, R.layout.header_recipe_album_detail, null);
        initHeaderView(headerView);
        mAdapter.addHeaderView(headerView);
        // The layout-id form of setEmptyView inflates against the adapter's bound RecyclerView, so
        // bindToRecyclerView has to come first.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_default_empty_match_parent);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used directly as an index into mLists; only recipe rows open
                // RecipeDetailActivity with the recipe id and the string "专辑" and send a click
                // track, while taps on ad rows do nothing here.
                if (mLists.get(position).getItemType() == AdNativeItemBean.TYPE_ITEM) {
                    RecipeAlbumDetailBean.DetailsBean.RecipeListBean bean = mLists.get(position).getItem();
                    RecipeDetailActivity.start(RecipeAlbumDetailActivity.this, bean.getId(), "专辑");
                    TrackHelper.track(TrackHelper.RECIPEALBUM_RECIPE_CLICK);
                }
            }
        });
    }

    private void initHeaderView(View headerView) {
        mTvAlbumName = headerView.findViewById(R.id.mTvAlbumName);
        mTvAuthor = headerView.findViewById(R.id.mTvAuthor);
        mTvRecipeNum = headerView.findViewById(R.id.mTvRecipeNum);
        mExTvDesc = headerView.findViewById(R.id.mExTvDesc);
    }

    @Override
    protected void initData() {
        // autoRefresh drives the listener's onRefresh, so the first load takes the same path as a
        // pull-to-refresh, with mLoadType 0.
        mSmartRefreshLayout.autoRefresh();
        TrackHelper.track(TrackHelper.PAGE_RECIPEALBUM_VIEW);
    }

    @OnClick(R.id.ivBack)
    void onFinish() {
        finish();
    }

    /**
     * 查看专辑的食谱列表
     */
    private void getAlbumRecipeList() {
        HomeApi.getRecipeAlbumDetail(mAlbumId, new BaseSubscriber<RecipeAlbumDetailBean>() {
            @Override
            public void onStart(Disposable d) {
                // Adds the subscription to the activity's collection returned by getDisposable().
                RecipeAlbumDetailActivity.this.getDisposable().add(d);
            }

            @Override
            public void onSuccess(RecipeAlbumDetailBean data) {
                // Only state "200" with non-null details counts as success; any other response
                // goes to onFailed with code -1, so the user sees the same network error toast.
                if ("200".equals(data.getState()) && data.getDetails() != null) {
                    Log.d("yumi" , "Looper = " + (Looper.getMainLooper() == Looper.myLooper()));
                    showRecipeAlbumDetail(data.getDetails());
                    mSmartRefreshLayout.finish(mLoadType, true, true);
                } else {
                    onFailed(-1, data.getMessage());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.toast("网络异常");
                // Ends the refresh or load chosen by mLoadType as failed.
                mSmartRefreshLayout.finish(mLoadType, false, false);
            }
        });
    }

    /**
     * Index in mLists of the most recently inserted ad, 0 when no ad has been placed since the
     * last refresh; the next ad is placed about ten rows after it.
     */
    private int lastAdIndex = 0;

    private void showRecipeAlbumDetail(RecipeAlbumDetailBean.DetailsBean details) {
        // A refresh restarts the ad spacing and empties the list before the new page is appended.
        if (mLoadType == 0) {
            lastAdIndex = 0;
            mLists.clear();
        }

        // The header is rewritten on every response; the recipe count is the size of this
        // response's list, or 0 when that list is null.
        mTvAlbumName.setText(details.getName());
        mTvAuthor.setText(String.format(getString(R.string.format_author_is), details.getUsernickname()));
        mTvRecipeNum.setText(String.format(getString(R.string.format_recipe_num),
                details.getRecipeList() == null ? 0 : details.getRecipeList().size()));
        // TextUtils.isEmpty also treats null as empty, so a missing description hides the view.
        mExTvDesc.setVisibility(TextUtils.isEmpty(details.getDescription()) ? View.GONE : View.VISIBLE);
        mExTvDesc.setText(details.getDescription());

        List<RecipeAlbumDetailBean.DetailsBean.RecipeListBean> list = details.getRecipeList();
        if (list != null && !list.isEmpty()) {
            // Counts the rows from the last ad to the end plus the new recipes, one ad per full
            // ten. Example: after a refresh with 25 recipes, lastAdIndex is 0 and mLists is empty,
            // so adCount is (0 - 0 + 25) / 10 = 2.
            int adCount = (mLists.size() - lastAdIndex + list.size()) / 10;
            for (int i = 0; i < list.size(); i++) {
                mLists.add(new AdNativeItemBean<RecipeAlbumDetailBean.DetailsBean.RecipeListBean>
                        (AdNativeItemBean.TYPE_ITEM, list.get(i)));
            }
            if (adCount > 0) {
                for (int i = 0; i < adCount; i++) {
                    // Each request completes later, and onAdReceive places the resulting ads, not
                    // this loop.
                    adSuyiNativeAd.loadAd("d4462a108c4bb20839");
                }
            }
            // Redraws the whole list because rows may have been cleared as well as appended.
            mAdapter.notifyDataSetChanged();
            mSmartRefreshLayout.finish(mLoadType, true, list.isEmpty());
        } else {
            // Still redraws when the list is null or empty, so rows cleared by a refresh
            // disappear.
            mAdapter.notifyDataSetChanged();
            mSmartRefreshLayout.finish(mLoadType, true, true);
        }
    }

    /**
     * Entry point for other screens; albumId becomes the EXTRA_ALBUM_ID extra that initView reads.
     */
    public static void start(Context context, String albumId) {
        Intent intent = new Intent(context, RecipeAlbumDetailActivity.class);
        intent.putExtra(EXTRA_ALBUM_ID, albumId);
        context.startActivity(intent);
    }

    /*-----------------------------------------自定义渲染广告---------------------------------------*/
    private void initNativeUnifiedAd() {
        adSuyiNativeAd = new ADSuyiNativeAd(this);
        // Both the ad size and the media view size use the screen width in pixels.
        int width = getResources().getDisplayMetrics().widthPixels;
        ADSuyiExtraParams extraParams = new ADSuyiExtraParams.Builder()
                .adSize(new ADSuyiAdSize(width, 0))
                .nativeAdMediaViewSize(new ADSuyiAdSize(width))
                .build();
        adSuyiNativeAd.setLocalExtraParams(extraParams);
        adSuyiNativeAd.setListener(new ADSuyiNativeAdListener() {
            @Override
            public void onAdReceive(List<ADSuyiNativeAdInfo> list) {
                // When an ad has already been placed at lastAdIndex, stepping forward one skips
                // past it, since that insert pushed the later rows down by one.
                if (lastAdIndex > 0) {
                    lastAdIndex++;
                }
                // An ad is placed only if at least ten rows follow the anchor; it goes at
                // lastAdIndex + 10, and only the batch's first ad info is used. Example with 25
                // recipes: the first ad passes 0 + 10 <= 25 and goes in at 10, making 26 rows; the
                // second gets anchor 11, passes 21 <= 26 and goes in at 21, leaving ten recipes
                // between the two ads.
                if (list != null && !list.isEmpty() && (lastAdIndex + 10 <= mLists.size())) {
                    lastAdIndex += 10;
                    AdNativeItemBean<RecipeAlbumDetailBean.DetailsBean.RecipeListBean>
                            adNativeItemBean = new AdNativeItemBean<>(AdNativeItemBean.TYPE_AD, list.get(0));
                    mLists.add(lastAdIndex, adNativeItemBean);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                Log.d("yumi " + RecipeAlbumDetailActivity.class.getSimpleName(), "onAdFailed");
            }

            @Override
            public void onAdExpose(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                Log.d("yumi " + RecipeAlbumDetailActivity.class.getSimpleName(), "onRenderFailed");
            }

            @Override
            public void onRenderFailed(ADSuyiNativeAdInfo adSuyiNativeAdInfo, ADSuyiError error) {
                Log.d("yumi " + RecipeAlbumDetailActivity.class.getSimpleName(), "onRenderFailed");
            }

            @Override
            public void onAdClick(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                Log.d("yumi " + RecipeAlbumDetailActivity.class.getSimpleName(), "onAdClick");
            }

            @Override
            public void onAdClose(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                // Finds the closed ad by identity and removes its row; setNewData hands mLists
                // back to the adapter so it redraws, and only the first match is removed.
                for (int i = 0; i < mLists.size(); i++) {
                    if (adSuyiNativeAdInfo == mLists.get(i).getNativeUnifiedAd()) {
                        mLists.remove(i);
                        mAdapter.setNewData(mLists);
                        break;
                    }
                }
            }
        });
        // This first request goes out before any recipes are loaded; if it returns while mLists
        // holds fewer than ten rows, the check in onAdReceive leaves the ad out.
        adSuyiNativeAd.loadAd("d4462a108c4bb20839");
    }

    private ADSuyiNativeAd adSuyiNativeAd;

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The strategy is destroyed only when it has been assigned.
        if (mInformationAdLoadPositionStrategy != null) {
            mInformationAdLoadPositionStrategy.destroy();
        }
        // EventBus is unregistered first so that no RemoveAdEvent reaches a destroyed activity;
        // every ad still in the list is then released before the loader itself.
        for (AdNativeItemBean<RecipeAlbumDetailBean.DetailsBean.RecipeListBean> item : mLists) {
            if (item.getNativeUnifiedAd() != null) {
                item.getNativeUnifiedAd().release();
            }
        }
        if (adSuyiNativeAd != null) {
            adSuyiNativeAd.release();
        }
        super.onDestroy();
    }

    private BaseInformationAdLoadPositionStrategy<AdItemBean<RecipeAlbumDetailBean.DetailsBean.RecipeListBean>>
            mInformationAdLoadPositionStrategy;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeAdItem(RemoveAdEvent event) {
        // Guards against an event that arrives before initRecyclerView has created the list and
        // the adapter.
        if (mLists != null && mAdapter != null) {
            Iterator<AdNativeItemBean<RecipeAlbumDetailBean.DetailsBean.RecipeListBean>> iterator = mLists.iterator();
            while (iterator.hasNext()) {
                AdNativeItemBean<RecipeAlbumDetailBean.DetailsBean.RecipeListBean> item = iterator.next();
                if (item.getType() == AdNativeItemBean.TYPE_AD) {
                    // Removing through the iterator lets the list shrink during the walk without a
                    // ConcurrentModificationException; every ad row is dropped, not only the
                    // first.
                    iterator.remove();
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}

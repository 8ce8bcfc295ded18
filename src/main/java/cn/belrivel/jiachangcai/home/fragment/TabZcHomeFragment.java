/*
 * Builds a home tab with a header (date, search field, two-row hot recipe grid, hot keywords), a
 * paged list of recipe albums with native ads inserted into it, and a top ad slot. Pull-to-refresh
 * starts three independent requests (hot recipes, hot keywords, first album page), while load more
 * fetches only the next album page, keyed by lastId. mLoadType records which gesture is running
 * and is read by each callback that closes the refresh layout. With ads on, an album page goes to
 * the ad loader, whose onRenderUI closes the gesture; with ads off, loadNativeAd closes it at
 * once.
 */
package cn.belrivel.jiachangcai.home.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belrivel.jiachangcai.R;
import cn.belrivel.jiachangcai.ad.AdMultiItem;
import cn.belrivel.jiachangcai.ad.BaseMultiAdItemQuickAdapter;
import cn.belrivel.jiachangcai.ad.CstInformationLastLoadStrategy;
import cn.belrivel.jiachangcai.classify.activity.RecipeDetailActivity;
import cn.belrivel.jiachangcai.classify.activity.RecipeRecommendListActivity;
import cn.belrivel.jiachangcai.classify.bean.RecommendRecipeListBean;
import cn.belrivel.jiachangcai.home.activity.RecipeAlbumDetailActivity;
import cn.belrivel.jiachangcai.home.activity.SearchActivity;
import cn.belrivel.jiachangcai.home.model.bean.HomeDataResponse;
import cn.belrivel.jiachangcai.home.model.bean.RecipeHotSearchKeyBean;
import cn.belrivel.jiachangcai.manager.ADSuyiADManager;
import cn.belrivel.jiachangcai.support.api.HomeApi;
import cn.belrivel.jiachangcai.track.TrackHelper;
import cn.belrivel.xcsufeedback.utils.DensityUtil;
import cn.brisafen.adadapter_controller.information.position.OffsetInformationAdLoadPositionStrategy;
import cn.brisafen.adadapter_controller.information.position.OnInformationAdLoadEachInsertCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welnotix.base.base.BaseFragment;
import com.welnotix.base.http.BaseSubscriber;
import com.welnotix.base.util.DateUtils;
import com.welnotix.base.util.DisplayUtil;
import com.welnotix.base.util.FastClickUtil;
import com.welnotix.base.util.GlideUtil;
import com.welnotix.base.util.ImageUtil;
import com.welnotix.base.util.ScreenUtil;
import com.welnotix.base.util.ToastUtil;
import com.welnotix.base.widget.ImageTextView;
import com.welnotix.base.widget.MySmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabZcHomeFragment extends BaseFragment {
    private static final String TAG = "TabZcHomeFragment";
    private TextView mTvWeek;
    private TextView mTvDate;
    private RecyclerView mRvHotRecipe;
    private ImageTextView mTvSearch;
    private BaseMultiAdItemQuickAdapter<HomeDataResponse.ListBean> mAlbumAdapter;
    private List<RecommendRecipeListBean.ListBean> mHotRecipeLists;
    private BaseQuickAdapter<RecommendRecipeListBean.ListBean, BaseViewHolder> mHotRecipeAdapter;
    /**
     * 0 while a refresh runs and 1 while a load more runs; getAlbumList uses it to choose replace
     * or append, and each finish call receives it as its first argument.
     */
    private int mLoadType = 0;
    private LinearLayout mLlHotRecommend;
    /**
     * Refilled on each showRecipeHotSearchKey call, holding at most HOT_SEARCH_ITEM_COUNT
     * keywords.
     */
    private List<String> mSearchHotKeywordLists = new ArrayList<>();
    private static final int HOT_SEARCH_ITEM_COUNT = 5;
    private FrameLayout flTopAdContainer;
    @BindView(R.id.mTvSearchTop)
    ImageTextView mTvSearchTop;
    @BindView(R.id.mRvHome)
    RecyclerView mRvHome;
    @BindView(R.id.mSmartRefreshLayout)
    MySmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.flSearchTop)
    FrameLayout mFlSearchTop;
    /**
     * Handed to topInformationAdLoader.loadAd; the loaded top ad reaches the screen through
     * onAdManualInsert, which renders it into flTopAdContainer.
     */
    private final List<AdMultiItem<Object>> adMultiItemList = new ArrayList<>();
    private CstInformationLastLoadStrategy<AdMultiItem<Object>> topInformationAdLoader;
    /**
     * Page cursor sent to getHomeData: refresh clears it, and each non-empty page sets it to that
     * page's last album id, so the next load more continues after that album.
     */
    private String lastId = "";
    /**
     * Set by each album response to whether its list was empty; passed as finish's third argument,
     * including from onRenderUI and loadNativeAd.
     */
    private boolean isNoMoreData = false;
    private OffsetInformationAdLoadPositionStrategy<AdMultiItem<HomeDataResponse.ListBean>> informationAdLoader;

    @Override
    protected int contentView() {
        return R.layout.frg_tab_zc_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initAlbumRecyclerView();
        initSmartRefreshLayout();
        // The root view gets no status bar padding (isAddStatusBarHeightPaddingToRootView returns
        // false), so the sticky search bar is pushed below the status bar here.
        int statusBarHeight = ScreenUtil.getStatusBarHeightWithTranslucentStatus(activity);
        mFlSearchTop.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    public boolean isAddStatusBarHeightPaddingToRootView() {
        return false;
    }

    @OnClick(R.id.mTvSearchTop)
    void onSearch() {
        SearchActivity.start(activity, "首页");
        TrackHelper.track(TrackHelper.HOME_SEARCH_CLICK);
    }

    private void initSmartRefreshLayout() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mLoadType = 1;
                getAlbumList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the cursor and setting type 0 makes getAlbumList request the first
                // page, reset the ad loader and replace the list rather than append to it.
                lastId = "";
                mLoadType = 0;
                getHotRecipeList();
                getRecipeHotSearchKey();
                getAlbumList();
            }
        });
    }

    private void initAlbumRecyclerView() {
        mRvHome.setLayoutManager(new LinearLayoutManager(activity));
        // List items are AdMultiItem wrappers; bindItemData receives only the album bean, so the
        // adapter itself handles the ad entries.
        mAlbumAdapter = new BaseMultiAdItemQuickAdapter<HomeDataResponse.ListBean>() {

            @Override
            protected void bindItemData(BaseViewHolder helper, HomeDataResponse.ListBean item) {
                helper.setText(R.id.tv_album_name, item.getName())
                    .setText(R.id.tv_recipe_num, String.format(getString(R.string.format_recipe_num), item.getRecipeCount()));
                ImageView ivImg = helper.getView(R.id.iv_img);
                GlideUtil.display(TabZcHomeFragment.this, ImageUtil.getBelriVelImageUrl(item.getImageid(), "!m720"), ivImg);
            }

            @Override
            protected int getItemLayoutRes() {
                return R.layout.adapter_home_choiceness_album;
            }
        };
        mRvHome.setAdapter(mAlbumAdapter);
        // Headers keep the order they are added in: the date, search and hot recipe block first,
        // then the album title row.
        View headerView = View.inflate(activity, R.layout.header_zuocai_home, null);
        mAlbumAdapter.addHeaderView(headerView);
        initHeaderView(headerView);
        View titleHeaderView = View.inflate(activity, R.layout.header_home_title, null);
        TextView tvTitle = titleHeaderView.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.choiceness_album);
        mAlbumAdapter.addHeaderView(titleHeaderView);
        mAlbumAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (FastClickUtil.isFastClick()) return;
            if (position <= mAlbumAdapter.getData().size()){
                AdMultiItem<HomeDataResponse.ListBean> item = mAlbumAdapter.getData().get(position);
                // Entries that carry no album bean are ignored.
                if (item == null || item.getItem() == null) return;
                RecipeAlbumDetailActivity.start(activity, item.getItem().getId());
                TrackHelper.track(TrackHelper.HOME_SELECTALBUM_CLICK);
            }

        });
        mRvHome.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Running total of every dy since the listener was added, so it tracks the list's
            // scroll offset from the top.
            int scrollY = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                if (mTvSearch == null || mFlSearchTop == null) return;
                // The sticky bar appears once the header search field would pass under the status
                // bar; e.g. with mTvSearch top at 300 px and a 60 px status bar, it shows from
                // scrollY 240 on.
                boolean reachRefreshTop = scrollY >= mTvSearch.getTop() - ScreenUtil.getStatusBarHeightWithTranslucentStatus(activity);
                mFlSearchTop.setVisibility(reachRefreshTop ? View.VISIBLE : View.GONE);
                // While the sticky bar shows, the status bar gets a translucent black tint;
                // otherwise it stays fully transparent.
                int colorInt = reachRefreshTop ? 0x30000000 : Color.TRANSPARENT;
                ScreenUtil.setTranslucentStatusBarBackground(activity, colorInt);
            }
        });

    }

    private void initHeaderView(View view) {
        flTopAdContainer = view.findViewById(R.id.flTopAdContainer);
        mRvHotRecipe = view.findViewById(R.id.mRvHotRecipe);
        mTvSearch = view.findViewById(R.id.mTvSearch);
        mTvDate = view.findViewById(R.id.mTvDate);
        mTvWeek = view.findViewById(R.id.mTvWeek);
        mLlHotRecommend = view.findViewById(R.id.ll_hot_recommend);
        // The header search field opens the same search screen as the sticky bar, with the same
        // tracking event.
        mTvSearch.setOnClickListener(v -> {
            onSearch();
        });
        initHotRecipeRecyclerView();
        showDateInformation();
    }

    private void initHotRecipeRecyclerView() {
        mHotRecipeLists = new ArrayList<>();
        // A horizontal grid of two rows, so items fill column by column; the four hot recipes take
        // two columns.
        mRvHotRecipe.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.HORIZONTAL, false));
        mHotRecipeAdapter = new BaseQuickAdapter<RecommendRecipeListBean.ListBean, BaseViewHolder>(R.layout.adapter_home_hot_recipe, mHotRecipeLists) {
            @Override
            protected void convert(BaseViewHolder helper, RecommendRecipeListBean.ListBean item) {
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_author, item.getAuthorname())
                        .setGone(R.id.iv_play, item.isHasVideo());
                ImageView ivImg = helper.getView(R.id.iv_img);
                GlideUtil.display(TabZcHomeFragment.this, ImageUtil.getBelriVelImageUrl(item.getImageid(), "!m7"), ivImg);
            }
        };
        mRvHotRecipe.setAdapter(mHotRecipeAdapter);
        View hotRecipeHeader = View.inflate(activity, R.layout.header_home_title, null);
        TextView tvTitle = hotRecipeHeader.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.hot_recipe);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        tvTitle.setLayoutParams(lp);
        TextView tvMore = hotRecipeHeader.findViewById(R.id.tv_look_more);
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setOnClickListener(v -> {
            // Opens the full list of the same "latest" type that getHotRecipeList requests.
            RecipeRecommendListActivity.start(activity, "latest");
            TrackHelper.track(TrackHelper.HOME_HOTRECIPE_ALL_CLICK);
        });
        mHotRecipeAdapter.addHeaderView(hotRecipeHeader);
        mHotRecipeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (FastClickUtil.isFastClick()) return;
            RecommendRecipeListBean.ListBean listBean = mHotRecipeLists.get(position);
            RecipeDetailActivity.start(activity, listBean.getId(), "首页推荐");
            TrackHelper.track(TrackHelper.HOME_HOTRECIPE_CLICK);
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The header date is filled again each time data is initialised, not only when the header
        // is built.
        showDateInformation();
        // Both ad loaders must exist before autoRefresh, because the first album response calls
        // informationAdLoader.resetConfig.
        initInformationAd();
        // Runs onRefresh as if the user had pulled, which starts all three first requests.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        // Both loaders are built with the activity, so they are destroyed along with the view; the
        // null checks cover the case where initInformationAd returned early.
        if (null != topInformationAdLoader) {
            topInformationAdLoader.destroy();
        }
        if (null != informationAdLoader) {
            informationAdLoader.destroy();
        }
        super.onDestroyView();
    }

    private void initInformationAd() {
        if (getActivity() == null) {
            return;
        }
        // The empty anonymous subclass gives the builder a Class whose generic superclass records
        // the item type argument.
        topInformationAdLoader = new CstInformationLastLoadStrategy.Builder<AdMultiItem<Object>>(getActivity(), new AdMultiItem<Object>() {
        }.getClass())
                .setAdIndex(ADSuyiADManager.HOME_TOP_NATIVE_POSID_INDEX)
                .setOnInformationAdLoadCallback(new CstInformationLastLoadStrategy.OnCstInformationCallback<AdMultiItem<Object>>() {

                                                    @Override
                                                    public void onAdManualInsert(AdMultiItem<Object> adItem) {
                                                        // The top ad is drawn into the header container, not
                                                        // into the album list.
                                                        adItem.renderAdView(flTopAdContainer);
                                                    }
                                                })
                .build();
        if (topInformationAdLoader != null){
            // The top ad loads only when ads are enabled, with its config reset before each load.
            if (ADSuyiADManager.isShowAd()) {
                topInformationAdLoader.resetConfig();
                topInformationAdLoader.loadAd(adMultiItemList);
            }
        }
        informationAdLoader = new OffsetInformationAdLoadPositionStrategy.Builder<AdMultiItem<HomeDataResponse.ListBean>>(getActivity(), new AdMultiItem<HomeDataResponse.ListBean>() {
        }.getClass())
                .setAdIndex(ADSuyiADManager.HOME_NATIVE_POSID_INDEX)
                .setAdOffset(2)
                .setInitLastPos(-2)
                .setOnInformationAdLoadCallback(new OnInformationAdLoadEachInsertCallback<AdMultiItem<HomeDataResponse.ListBean>>() {

                    @Override
                    public void onAdManualInsert(int position, AdMultiItem<HomeDataResponse.ListBean> adItem) {
                        // Places the ad at the index the loader picks in the adapter data,
                        // shifting later albums down by one.
                        mAlbumAdapter.addData(position, adItem);
                    }

                    @Override
                    public void onAdClick(int position) {
                    }

                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void onAdClose(int position) {
                        // After an ad closes, the whole list is redrawn.
                        mAlbumAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onRenderUI() {
                        // When ads are on, this is where the refresh or load more started by an
                        // album page gets closed, once the ads are placed.
                        mSmartRefreshLayout.finish(mLoadType, true, isNoMoreData);
                    }
                })
                .build();

    }

    private void getAlbumList() {
        HomeApi.getHomeData(lastId, new BaseSubscriber<HomeDataResponse>(this) {
            @Override
            public void onStart(Disposable d) {
                getDisposable().add(d);
            }

            @Override
            public void onSuccess(HomeDataResponse response) {
                // A null list counts as empty, so it also ends paging.
                List<HomeDataResponse.ListBean> list = response.getList() == null ? new ArrayList<>() : response.getList();
                List<AdMultiItem<HomeDataResponse.ListBean>> albumData = AdMultiItem.createAdMultiItemList(list);
                if (mLoadType == 0) {
                    // On refresh the list is replaced, so the ad loader's placement state is reset
                    // before the new page goes in.
                    informationAdLoader.resetConfig();
                    mAlbumAdapter.setNewData(albumData);
                } else {
                    mAlbumAdapter.addData(albumData);
                }
                // An empty page closes the gesture at once with no more data; otherwise the cursor
                // advances, e.g. a page ending in album id "a9" makes the next load more send
                // "a9", and loadNativeAd closes the gesture later.
                isNoMoreData = list.isEmpty();
                if (isNoMoreData) {
                    mSmartRefreshLayout.finish(mLoadType, true, true);
                } else {
                    lastId = list.get(list.size() - 1).getId();
                    loadNativeAd();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.toast(msg);
                // A failed page closes the current gesture as failed and leaves lastId unchanged,
                // so the next load more asks for the same page again.
                mSmartRefreshLayout.finish(mLoadType, false, false);
            }
        });
    }

    private void getHotRecipeList() {
        HomeApi.getRecommendRecipeListByType("latest","0", new BaseSubscriber<RecommendRecipeListBean>(this){
            @Override
            public void onStart(Disposable d) {
                getDisposable().add(d);
            }

            @Override
            public void onSuccess(RecommendRecipeListBean response) {
                // A non-"200" state or a missing list goes through onFailed, which shows the
                // server message.
                if (!"200".equals(response.getState()) || response.getList() == null){
                    onFailed(-1, response.getMessage());
                    return;
                }
                showHotRecipeList(response.getList());
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.toast(msg);
                // Closes whichever gesture mLoadType names when this answer arrives, as a failure.
                mSmartRefreshLayout.finish(mLoadType, false, false);
            }
        });
    }

    private void getRecipeHotSearchKey() {
        HomeApi.getRecipeHotSearchKey(new BaseSubscriber<RecipeHotSearchKeyBean>() {
            @Override
            public void onStart(Disposable d) {
                getDisposable().add(d);
            }

            @Override
            public void onSuccess(RecipeHotSearchKeyBean result) {
                // Only a "200" state with a list updates the keyword row.
                if ("200".equals(result.getState()) && result.getList() != null){
                    showRecipeHotSearchKey(result.getList());
                }else {
                    onFailed(-1, result.getMessage());
                }
            }

            // Keyword failures show nothing and leave the previous keyword row as it was.
            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    private void showRecipeHotSearchKey(List<String> list) {
        // The row is rebuilt from scratch on each successful answer.
        mLlHotRecommend.removeAllViews();
        List<String> hotSearchKeyList = list;
        if (hotSearchKeyList.size() > HOT_SEARCH_ITEM_COUNT){
            hotSearchKeyList = hotSearchKeyList.subList(0, HOT_SEARCH_ITEM_COUNT);
        }
        mSearchHotKeywordLists.clear();
        mSearchHotKeywordLists.addAll(hotSearchKeyList);

        // 单个item宽度
        int itemWidth = (DisplayUtil.getScreenWidth(activity) - DensityUtil.dip2px(activity, 20) * 2) / HOT_SEARCH_ITEM_COUNT;
        // Each slot is a fifth of the screen width minus 20 dp on both sides; e.g. 1080 px at
        // density 3 gives (1080 - 2 * 60) / 5 = 192 px, and fewer than five keywords leave the
        // rest of the row empty.
        for (int i = 0; i < mSearchHotKeywordLists.size(); i++) {
            String title = mSearchHotKeywordLists.get(i);
            RelativeLayout item = (RelativeLayout) LayoutInflater.from(activity)
                    .inflate(R.layout.item_home_hot_seach_key, null);
            TextView tvTitle = item.findViewById(R.id.tv_title);
            tvTitle.setText(title);
            item.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            // Each keyword view takes its index as its view id.
            item.setId(i);
            // title is captured per iteration, so each view opens search with its own keyword and
            // sends it as the tracking property.
            item.setOnClickListener(v -> {
                SearchActivity.start(activity, title,"首页热词");
                Map<String,Object> properties = new HashMap<>(1);
                properties.put("keyword",title);
                TrackHelper.track(TrackHelper.HOME_HOTSEARCH_CLICK,properties);
            });
            mLlHotRecommend.addView(item);
        }
    }

    private void showHotRecipeList(List<RecommendRecipeListBean.ListBean> list) {
        // Only a refresh asks for hot recipes, so each answer replaces the list, whatever mLoadType
        // a load more has set meanwhile.
        mHotRecipeLists.clear();
        List<RecommendRecipeListBean.ListBean> hotRecipeList = list;
        // At most four recipes are shown; e.g. a list of ten is cut to its first four.
        if (hotRecipeList.size() > 4){
            hotRecipeList = hotRecipeList.subList(0, 4);
        }
        // The adapter was built on this same list object, so it is refilled in place rather than
        // replaced, and then fully redrawn.
        mHotRecipeLists.addAll(hotRecipeList);
        mHotRecipeAdapter.notifyDataSetChanged();
    }

    private void showDateInformation() {
        mTvDate.setText(DateUtils.getCurrentDate());
        mTvWeek.setText(DateUtils.getCurrentWeek());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the tab becomes visible, any status bar tint left by the scroll listener is
        // cleared.
        if (!isVisibleToUser || activity == null) return;
        ScreenUtil.setTranslucentStatusBarBackground(activity, Color.TRANSPARENT);
    }

    private void loadNativeAd() {
        if (ADSuyiADManager.isShowAd()) {
            // The ad loader gets the whole adapter list, including earlier pages and ads already
            // inserted, not just the new page.
            informationAdLoader.loadAd(mAlbumAdapter.getData());
        } else {
            // With ads off, nothing else would close the gesture, so it is closed here with the
            // current no-more-data flag.
            mSmartRefreshLayout.finish(mLoadType, true, isNoMoreData);
        }
    }
}

/*
 * Shows the search page's history: a list header with tappable past keywords and a banner ad, then
 * pages of recently browsed recipes under one section header, with a "look more" footer that loads
 * the next page. Two DAO models are created in the constructor and read in initView, after
 * initRecyclerView has built the lists and adapters they fill. EventBus events reload both lists
 * and request an interstitial after a search, load a reward ad when the search mask is clicked,
 * and empty the banner container on RemoveAdEvent. Tapping a keyword sends it to the search SDK;
 * tapping a recipe opens its detail page.
 */
package cn.belrivel.jiachangcai.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.belrivel.jiachangcai.R;
import cn.belrivel.jiachangcai.ad.InterstitialAdHelper;
import cn.belrivel.jiachangcai.ad.MaskRewardAdHelper;
import cn.belrivel.jiachangcai.classify.activity.RecipeDetailActivity;
import cn.belrivel.jiachangcai.home.model.HistorySearchModel;
import cn.belrivel.jiachangcai.home.model.IHistorySearchDao;
import cn.belrivel.jiachangcai.home.model.IRecipeBrowseHistoryDao;
import cn.belrivel.jiachangcai.home.model.RecipeBrowseHistoryModel;
import cn.belrivel.jiachangcai.manager.ADSuyiADManager;
import cn.belrivel.jiachangcai.support.event.RemoveAdEvent;
import cn.belrivel.jiachangcai.support.event.SearchMaskClickEvent;
import cn.belrivel.jiachangcai.support.event.SearchRecipeEvent;
import cn.belrivel.jiachangcai.track.TrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.belrivel.recipesearch.RecipeSearchSdk;
import com.welnotix.base.base.BaseFragment;
import com.welnotix.base.entity.HistorySearchBean;
import com.welnotix.base.entity.RecipeBrowserHistoryBean;
import com.welnotix.base.util.GlideUtil;
import com.welnotix.base.util.ImageUtil;
import com.welnotix.base.util.StringUtil;
import com.welnotix.base.util.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchRecordFragment extends BaseFragment {

    /**
     * Passed to the interstitial helper as its spKey.
     */
    private static final String SP_SEARCH_RESULT = "SP_SEARCH_RESULT";

    public static SearchRecordFragment newInstance() {
        return new SearchRecordFragment();
    }

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Lives inside the list header view, not as a separate view of the fragment.
     */
    private TagFlowLayout mTagFlowLayout;
    /**
     * Inflated once and added or removed as pages load, so the footer-count check can keep it from
     * being added twice.
     */
    private View mShowMoreFooter;

    /**
     * 定义两个表的操控类
     */
    private IHistorySearchDao mHistorySearchDao;
    private IRecipeBrowseHistoryDao mRecipeBrowseHistoryDao;

    /**
     * 历史搜索数据
     */
    private List<HistorySearchBean> mHistorySearchData;
    private TagAdapter<HistorySearchBean> mHistoryTagAdapter;

    /**
     * 浏览记录数据
     */
    private List<BrowseSection> mSearchRecordData;

    /**
     * 分页
     */
    private int mPage;
    private BaseSectionQuickAdapter<BrowseSection, BaseViewHolder> mSearchRecordAdapter;

    /**
     * 横幅广告容器
     */
    private FrameLayout mCenterAd;

    private MaskRewardAdHelper maskRewardAdHelper;
    private InterstitialAdHelper searchResultInterstitialAdHelper;

    /**
     * The DAOs are built here so they already exist when initView loads from them.
     */
    public SearchRecordFragment() {
        mHistorySearchDao = new HistorySearchModel();
        mRecipeBrowseHistoryDao = new RecipeBrowseHistoryModel();
    }

    @Override
    protected int contentView() {
        return R.layout.frg_search_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before the two loads below. It creates mSearchRecordData and, through the
        // header, mHistorySearchData and both adapters that those loads fill.
        initRecyclerView();

        getHistorySearchList();

        getRecipeBrowseHistoryList(mPage);

        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化数据列表
     */
    private void initRecyclerView() {
        mSearchRecordData = new ArrayList<>();
        // The first layout is used for recipe rows and the second for the section header row.
        mSearchRecordAdapter = new BaseSectionQuickAdapter<BrowseSection, BaseViewHolder>(R.layout.adapter_recipe_classify_list, R.layout.adapter_rv_browser_record_header, mSearchRecordData) {
            @Override
            protected void convert(BaseViewHolder helper, BrowseSection item) {
                RecipeBrowserHistoryBean historyBean = item.t;
                helper.setText(R.id.tv_title, historyBean.getTitle())
                        .setText(R.id.tv_author, historyBean.getAuthor())
                        .setText(R.id.tv_collect_count, String.format(mContext.getString(R.string.format_collect_count_s), StringUtil.getNum(historyBean.getCollectedNum())))
                        .setText(R.id.tv_praise_num, String.format(mContext.getString(R.string.format_praise_count_s), StringUtil.getNum(historyBean.getPraiseNum())))
                        .setGone(R.id.iv_play, historyBean.getIsHasVideo());
                ImageView imageView = helper.getView(R.id.iv_img);
                GlideUtil.display(mContext, ImageUtil.getBelriVelImageUrl(historyBean.getRecipeImgId(),"!m4"), imageView);
            }

            @Override
            protected void convertHead(BaseViewHolder helper, BrowseSection item) {
                helper
                        .setText(R.id.tv_title, item.header)
                        .addOnClickListener(R.id.iv_delete);
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.header_rv_search_record, null);

        initHeadView(headView);

        mSearchRecordAdapter.setHeaderView(headView);

        mShowMoreFooter = LayoutInflater.from(getActivity()).inflate(R.layout.footer_look_more, null);
        mShowMoreFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pre-increment, so the first click after the initial load of page 0 requests page
                // 1.
                getRecipeBrowseHistoryList(++mPage);
            }
        });

        mSearchRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BrowseSection item = mSearchRecordData.get(position);
                // Taps on the section header row do nothing; only recipe rows open the detail
                // page.
                if(!item.isHeader) {
                    RecipeBrowserHistoryBean browserHistoryBean = item.t;
                    RecipeDetailActivity.start(activity, browserHistoryBean.getRecipeId(), "搜索");
                    TrackHelper.track(TrackHelper.SEARCH_BROWSINGHISTORY_CLICK);
                }
            }
        });

        mSearchRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // Clears the stored history, then reloads page 0. With nothing stored, the
                    // reload empties the list, adds no header, and removes the footer.
                    mRecipeBrowseHistoryDao.clearRecipeBrowseHistory();
                    mPage = 0;
                    getRecipeBrowseHistoryList(mPage);
                    ToastUtil.toast(R.string.clear_success);
                }
            }
        });

        mRecyclerView.setAdapter(mSearchRecordAdapter);
    }

    private void initHeadView(View headView) {
        TextView tvTitle = headView.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.history_search);
        mTagFlowLayout = headView.findViewById(R.id.flowLayout);
        mCenterAd = headView.findViewById(R.id.ad_layout2);
        // The banner sits inside the list header, so it scrolls together with the history.
        initAd(mCenterAd);

        initTagFlowLayout();

        View rightIconImageView = headView.findViewById(R.id.iv_delete);
        rightIconImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties both the stored keywords and the in-memory list, so the tag layout
                // redraws with no tags.
                mHistorySearchDao.clearAllSearchHistory();
                mHistorySearchData.clear();
                mHistoryTagAdapter.notifyDataChanged();
                ToastUtil.toast(R.string.clear_success);
            }
        });
    }

    private void initTagFlowLayout() {
        mHistorySearchData = new ArrayList<>();
        mHistoryTagAdapter = new TagAdapter<HistorySearchBean>(mHistorySearchData) {
            @Override
            public View getView(FlowLayout parent, int position, HistorySearchBean searchBean) {
                // Inflated against mTagFlowLayout without attaching, so the tag gets that parent's
                // layout params.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_history_search_tag, mTagFlowLayout, false);
                TextView tvName = view.findViewById(R.id.tv_tag_name);
                tvName.setText(searchBean.getName());
                return view;
            }
        };
        mTagFlowLayout.setAdapter(mHistoryTagAdapter);
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes mHistorySearchData through the adapter.
                searchListByKeyword(mHistoryTagAdapter.getItem(position).getName());
                TrackHelper.track(TrackHelper.SEARCH_HISTORY_CLICK);
                // Returning true consumes the tap.
                return true;
            }
        });
    }

    /**
     * 获取历史搜索列表
     */
    private void getHistorySearchList() {
        // Rebuilds from storage on every call, so repeated refreshes do not duplicate tags.
        mHistorySearchData.clear();
        List<HistorySearchBean> searchBeanList = mHistorySearchDao.querySearchHistoryKeyword();
        mHistorySearchData.addAll(searchBeanList);
        mHistoryTagAdapter.notifyDataChanged();
    }

    /**
     * 获取历史浏览列表
     *
     * @param page 当前页码
     */
    private void getRecipeBrowseHistoryList(int page) {
        List<RecipeBrowserHistoryBean> recipeBrowserHistoryList = mRecipeBrowseHistoryDao.queryRecipeBrowseHistoryLists(page);
        // Page 0 rebuilds the list; later pages append to it. The section header is added only
        // when page 0 has rows. Example: page 0 with 3 rows gives 4 items, and page 1 with 3 more
        // gives 7.
        if (page == 0) {
            mSearchRecordData.clear();
            if(recipeBrowserHistoryList.size()>0) {
                mSearchRecordData.add(new BrowseSection(true, getString(R.string.browse_history)));
            }
        }
        for (int i = 0; i < recipeBrowserHistoryList.size(); i++) {
            mSearchRecordData.add(new BrowseSection(recipeBrowserHistoryList.get(i)));
        }
        mSearchRecordAdapter.notifyDataSetChanged();
        // The footer is added once while pages keep returning rows. A page with no rows removes
        // it, so an empty page 2 ends further loading.
        if (recipeBrowserHistoryList.size() > 0 && mSearchRecordAdapter.getFooterLayoutCount() == 0) {
            mSearchRecordAdapter.addFooterView(mShowMoreFooter);
        } else if (recipeBrowserHistoryList.size() == 0) {
            mSearchRecordAdapter.removeFooterView(mShowMoreFooter);
        }
    }

    /**
     * 根据关键词搜索菜谱
     *
     * @param keyword 关键词
     */
    private void searchListByKeyword(String keyword) {
        RecipeSearchSdk.getInstance().search(keyword);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Creates the reward and interstitial helpers; the event handlers below check them for
        // null.
        initAd();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeAdItem(RemoveAdEvent event) {
        // mCenterAd is assigned in initHeadView, so an event that arrives before that returns
        // here.
        if(mCenterAd == null){
            return;
        }
        if (mCenterAd.getChildCount() > 0) {
            mCenterAd.removeAllViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchRecipeEvent(SearchRecipeEvent event) {
        // dataLoaded comes from BaseFragment; the refresh and the interstitial request happen only
        // when it is true.
        if(dataLoaded){
            // The page is reset first so that the browse list is rebuilt from page 0 instead of
            // appended to.
            mPage = 0;
            getHistorySearchList();
            getRecipeBrowseHistoryList(mPage);
            if(searchResultInterstitialAdHelper != null){
                searchResultInterstitialAdHelper.loadInterstitialAd();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchMaskClickEvent(SearchMaskClickEvent event) {
        if(dataLoaded){
            if(maskRewardAdHelper != null){
                maskRewardAdHelper.loadAd("YOUR_REWARD_AD_PLACE_ID");
            }
        }
    }

    /**
     * 初始化
     */
    private void initAd() {
        // The lambda calls the search SDK's removeCurrMask; the helper decides when to run it.
        maskRewardAdHelper = new MaskRewardAdHelper(this,
                () -> RecipeSearchSdk.getInstance().removeCurrMask());
        searchResultInterstitialAdHelper = new InterstitialAdHelper.Builder()
                .activity(activity)
                .lifecycle(getLifecycle())
                .maxNum(Integer.MAX_VALUE)
                .intervalTime(20 * 1000)
                .adIndex(ADSuyiADManager.SEARCH_INTERSTITIAL_POSID_INDEX)
                .spKey(SP_SEARCH_RESULT)
                .build();
    }


    /**
     * 初始化横幅广告
     */
    private void initAd(FrameLayout adContainer) {
        // With ads off, no banner is created and mCenterAd stays empty.
        if(!ADSuyiADManager.isShowAd()){
            return;
        }
        /***----------------横幅广告----------------***/
        ADSuyiBannerAd adSuyiBannerAd = new ADSuyiBannerAd(this, adContainer);

        adSuyiBannerAd.setAutoRefreshInterval(30);

        //设置广告监听
        adSuyiBannerAd.setListener(new ADSuyiBannerAdListener() {
            /**
             * 加载失败回调
             */
            @Override
            public void onAdFailed(ADSuyiError error) {
            }

            /** 加载成功 **/
            @Override
            public void onAdReceive(ADSuyiAdInfo adInfo) {
            }

            /** 曝光回调 **/
            @Override
            public void onAdExpose(ADSuyiAdInfo adInfo) {
            }

            /** 点击回调 **/
            @Override
            public void onAdClick(ADSuyiAdInfo adInfo) {
            }

            /** 关闭回调 **/
            @Override
            public void onAdClose(ADSuyiAdInfo adInfo) {

            }
        });
        //加载、展示广告
        adSuyiBannerAd.loadAd("YOUR_BANNER_AD_PLACE_ID");
    }

    /**
     * A header entry carries only its title text, and a data entry wraps one history bean in t.
     * The adapter picks convertHead or convert by isHeader.
     */
    static class BrowseSection extends SectionEntity<RecipeBrowserHistoryBean> {

        public BrowseSection(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public BrowseSection(RecipeBrowserHistoryBean recipeBrowserHistoryBean) {
            super(recipeBrowserHistoryBean);
        }
    }
}

/*
 * Shows one recipe's detail page: a top image or video, a header with title, author, description,
 * collect count and ingredients, a list of cooking steps, and a footer with tips and related
 * recipes. All of it lives in one step RecyclerView through its header and footer views. initView
 * builds the views and adapters. initData starts two requests in parallel, the recipe body and its
 * attached collect info, and the shared counter loadedNum hides the loading dialog and gates the
 * browse-history save once both have answered. The recipe body fills the steps, ingredients and
 * tips, starts a related-recipe search by title and loads banner ads. Native ads are inserted into
 * the step and related lists only after the first scroll past the first item, and a collect or
 * play tap may show a rating dialog instead, as decided by Config.
 */
package cn.belrivel.jiachangcai.classify.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.ADSuyiNativeAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.util.ADSuyiDisplayUtil;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;
import cn.carbs.android.expandabletextview.library.ExpandableTextView;
import cn.belrivel.jiachangcai.R;
import cn.belrivel.jiachangcai.ad.AdMultiItem;
import cn.belrivel.jiachangcai.ad.BaseMultiAdItemQuickAdapter;
import cn.belrivel.jiachangcai.ad.CstInformationLastLoadStrategy;
import cn.belrivel.jiachangcai.classify.bean.CookingModeActivity;
import cn.belrivel.jiachangcai.classify.bean.RecipeDetailAttachBean;
import cn.belrivel.jiachangcai.classify.bean.RecipeDetailBean;
import cn.belrivel.jiachangcai.collection.model.IRecipeCollectionDao;
import cn.belrivel.jiachangcai.collection.model.RecipeCollectionModel;
import cn.belrivel.jiachangcai.home.activity.RecipeAlbumDetailActivity;
import cn.belrivel.jiachangcai.home.adapter.StepListMultipleItemQuickAdapter;
import cn.belrivel.jiachangcai.home.bean.StepListItem;
import cn.belrivel.jiachangcai.home.model.IRecipeBrowseHistoryDao;
import cn.belrivel.jiachangcai.home.model.RecipeBrowseHistoryModel;
import cn.belrivel.jiachangcai.home.model.bean.SearchRecipeBean;
import cn.belrivel.jiachangcai.manager.ADSuyiADManager;
import cn.belrivel.jiachangcai.support.Config;
import cn.belrivel.jiachangcai.support.JZMediaExo;
import cn.belrivel.jiachangcai.support.api.HomeApi;
import cn.belrivel.jiachangcai.support.api.RecipeTypeApi;
import cn.belrivel.jiachangcai.support.widget.AlphaNormalStatusTitleBar;
import cn.belrivel.jiachangcai.support.widget.dialog.EvaluateRecipeDialog;
import cn.belrivel.jiachangcai.track.TrackHelper;
import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.githang.statusbar.StatusBarCompat;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.welnotix.base.base.BaseActivity;
import com.welnotix.base.entity.BaseResponse;
import com.welnotix.base.entity.RecipeBrowserHistoryBean;
import com.welnotix.base.entity.RecipeCollectBean;
import com.welnotix.base.http.BaseSubscriber;
import com.welnotix.base.manager.GsonManager;
import com.welnotix.base.manager.UserManager;
import com.welnotix.base.util.ContextCompatUtil;
import com.welnotix.base.util.DisplayUtil;
import com.welnotix.base.util.GlideUtil;
import com.welnotix.base.util.ImageUtil;
import com.welnotix.base.util.StringUtil;
import com.welnotix.base.util.ToastUtil;
import com.welnotix.base.widget.CustomVideoView;
import com.welnotix.base.widget.ImageTextView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the title bar's share callbacks with empty bodies, and initView turns all three share
 * entries off, so sharing does nothing on this page.
 */
public class RecipeDetailActivity extends BaseActivity implements AlphaNormalStatusTitleBar.ShareClickListener {
    private static final String TAG = "yumi " + RecipeAlbumDetailActivity.class.getSimpleName();
    /**
     * Intent key for the recipe id. initView reads it once into mRecipeId, which every request,
     * collect call and analytics event here then uses. start() is the helper that fills it.
     */
    public static final String EXTRA_RECIPE_ID = "extra_recipe_id";

    public static final String EXTRA_FROM = "extra_from"; //菜谱来源页面

    /**
     * Number of responses checkLoading must count before the loading dialog is dismissed and
     * history may be saved: one for the recipe body and one for the attach info.
     */
    private static final int TOTAL_LOADED_NUM = 2;
    TextView mTvNeedMaterialsTag;
    TextView mTvStepTag;
    TextView mTvTipTag;

    /**
     * The only RecyclerView bound from the activity layout. Ingredients, tips and related recipes
     * sit inside its header and footer, so their RecyclerViews are looked up in initHeaderView and
     * initFooterView instead.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRvStep;

    RecyclerView mRvMaterials;
    RecyclerView mRvTip;
    RecyclerView mRvRelRecipe;

    @BindView(R.id.titleBar)
    AlphaNormalStatusTitleBar titleBar;

    @BindView(R.id.ivPlay)
    ImageView mIvPlayVideo;

    @BindView(R.id.mVideoView)
    CustomVideoView mCustomVideoView;

    @BindView(R.id.ivImage)
    ImageView mIvRecipeImage;

    @BindView(R.id.itv_collected)
    ImageTextView mItvCollected;

    private TextView mTvCollectNum;

    private TextView mTvAuthor;

    private TextView mTvRecipeName;

    @BindView(R.id.flImageTop)
    View mFlImageTop;

    private ExpandableTextView mETvRecipeDec;

    /**
     * Header banner container, filled by initBannerAd with an auto refresh interval of 30.
     */
    FrameLayout mCenterAd;

    /**
     * Footer container for the single native express ad from initFooterEncourageInfAd. It is
     * hidden when that ad is closed.
     */
    FrameLayout mBottomAd;

    private FrameLayout flNeedFoodTopBanner;

    private FrameLayout flUsernameTopBanner;

    View rlHeaderContent;

    View transparentPlaceholderView;

    private StepListMultipleItemQuickAdapter mStepAdapter;

    private EvaluateRecipeDialog mCollectEvaluateDialog;

    private EvaluateRecipeDialog mVideoEvaluateDialog;

    private String mRecipeId;

    private List<RecipeDetailBean.ListBean.MaterialListBean> mMaterialsLists;
    private BaseQuickAdapter<RecipeDetailBean.ListBean.MaterialListBean, BaseViewHolder> mMaterialsAdapter;

    private List<RecipeDetailBean.ListBean.TipListBean> mTipLists;
    private BaseQuickAdapter<RecipeDetailBean.ListBean.TipListBean, BaseViewHolder> mTipAdapter;

    private BaseMultiAdItemQuickAdapter<SearchRecipeBean.ListBean> mRelRecipeAdapter;

    /**
     * Null until the detail request succeeds. The play and collect handlers check it and show a
     * toast instead of acting.
     */
    private RecipeDetailBean.ListBean mRecipeDetailBean; //当前列表菜谱详情数据

    /**
     * Null until the attach request succeeds. The collect callbacks only update the displayed
     * count while it is set.
     */
    private RecipeDetailAttachBean.InfoBean mRecipeDetailInfoBean; //收藏数等信息

    /**
     * Shared by both request callbacks. saveScanHistory also reads it, so history is written only
     * after both responses have called checkLoading.
     */
    private int loadedNum = 0; //加载完成的数量

    private TextView tvRelRecipeTip;

    private IRecipeBrowseHistoryDao mRecipeBrowseHistoryModel = new RecipeBrowseHistoryModel();

    private IRecipeCollectionDao mRecipeCollectionModel = new RecipeCollectionModel();

    /**
     * Created in initInformationAd only when ads are enabled, so it may stay null. It receives the
     * step adapter's data on the first qualifying scroll.
     */
    private CstInformationLastLoadStrategy<AdMultiItem<StepListItem>> stepInformationAdLoader;

    private CstInformationLastLoadStrategy<AdMultiItem<SearchRecipeBean.ListBean>> aboutInformationAdLoader;

    /**
     * Set on the first downward scroll, so the slide display event is tracked once per activity.
     */
    private boolean scrollTouchFlag = false;

    /**
     * Latches on the first scroll whose first visible item is past position 0. Native ads are
     * therefore requested at most once, even if the size checks inside that scroll then fail.
     */
    private boolean informationLoaded = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracks the detail page display with abtest_s set to "B", right after the base class has
        // run its own creation steps.
        Map<String, Object> properties = new HashMap<>();
        properties.put("abtest_s", "B");
        TrackHelper.track(this,TrackHelper.DETAILS_PAGE_DISPLAY, properties);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra leaves this null, and the null is then passed on to every request and
        // tracking call.
        mRecipeId = getIntent().getStringExtra(EXTRA_RECIPE_ID);

        // The request callbacks write to fields this call assigns from the header and footer
        // (mTvCollectNum, mRvMaterials, tvRelRecipeTip, the ad containers), so those fields are
        // null until it has run.
        initStepRecyclerView();

        initVideoView();

        initEvaluateDialog();

        // The listener is registered but all its methods are empty, and the three share entries
        // are disabled right after.
        titleBar.setShareClickListener(this);
        titleBar.setEnableShareMore(false);
        titleBar.setEnableShareToWxFriend(false);
        titleBar.setEnableShareToWxMoment(false);
    }

    @Override
    protected void uploadDalletiaPageOpenTrack() {
        // Page-open analytics event keyed by the type recipe_detail and the recipe id. The close
        // event below sends the same properties.
        Map<String, String> properties = new HashMap<>();
        properties.put("type", "recipe_detail");
        properties.put("id", mRecipeId);
        SensorsDataAutoTrackHelper.trackDetailPageStatus(this, properties, "PAGE_OPEN");
    }

    @Override
    protected void uploadDalletiaPageCloseTrack() {
        Map<String, String> properties = new HashMap<>();
        properties.put("type", "recipe_detail");
        properties.put("id", mRecipeId);
        SensorsDataAutoTrackHelper.trackDetailPageStatus(this, properties, "PAGE_CLOSE");
    }

    public void initEvaluateDialog(){
        // Two separate dialog instances, one for the collect path and one for the video path, so
        // each is shown independently.
        mCollectEvaluateDialog = new EvaluateRecipeDialog(this);

        mVideoEvaluateDialog = new EvaluateRecipeDialog(this);
    }

    private void initVideoView() {
        // Sizes the player to the full screen width at 16:9. For example, a 1080 px wide screen
        // gives 1080 * 9 / 16 = 607 px, because integer division drops the .5. The cast requires
        // the player's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCustomVideoView.getLayoutParams();
        params.width = DisplayUtil.getScreenWidth(this);
        params.height = params.width * 9 / 16;
        mCustomVideoView.setLayoutParams(params);
        // When the player shows or hides its controls, the title bar shows or hides its other
        // items to match, leaving the back button in place.
        mCustomVideoView.setOnControlChangedListener(new CustomVideoView.OnControlChangedListener() {
            @Override
            public void onControlChanged(boolean show) {
                titleBar.showHideOtherWithoutBack(show);
            }
        });
    }

    @OnClick(R.id.ivPlay)
    void onStartPlayVideo() {
        // The play button works before the detail request returns, so the handler stops with a
        // toast until data exists.
        if (mRecipeDetailBean == null) {
            ToastUtil.toast("菜谱数据还没获取~");
            return;
        }

        // Recipes without video ignore the tap entirely.
        if (mRecipeDetailBean.isHasVideo()) {
            // The tap is recorded before the check, so Config decides from the updated count
            // whether the rating dialog is due. When it is, this tap only shows the dialog and
            // playback is skipped.
            Config.saveRecipePlayVideoCount();
            if (Config.isShowRecipePlayVideoRecipeDialog()) {
                mVideoEvaluateDialog.show();
                return;
            }

            // Reached only after the dialog check, so a recipe whose video URL is missing still
            // has its tap counted.
            if (mRecipeDetailBean.getVideo() == null || TextUtils.isEmpty(mRecipeDetailBean.getVideo().getUrl())) {
                ToastUtil.toast("视频出错，暂时无法播放");
                return;
            }

            startVideo(mRecipeDetailBean.getVideo().getUrl());

        }
    }

    private void startVideo(String url) {
        // Switches the title bar to its status-only alpha mode and hides its other items before
        // the player is shown. setUp uses JZMediaExo as the media engine, and the simulated click
        // on the player's own start button begins playback through the player's normal click path.
        titleBar.setOnlyAlphaStatus();
        titleBar.showHideOtherWithoutBack(false);
        mCustomVideoView.setVisibility(View.VISIBLE);
        mCustomVideoView.setUp(new JZDataSource(url), 0, JZMediaExo.class);
        mCustomVideoView.onClick(mCustomVideoView.startButton);
    }

    @OnClick(R.id.itv_collected)
    void onCancelOrAddCollection() {
        // Same guard as the play button: collecting needs the recipe fields for the saved bean.
        if (mRecipeDetailBean == null) {
            ToastUtil.toast("菜谱数据还没获取~");
            return;
        }

        // Recorded before the check, as with the video tap. If Config reports that the rating
        // dialog is due, the tap shows it and the collect state is left unchanged.
        Config.saveRecipeCollectCount();
        if (Config.isShowRecipeEvaluateRecipeDialog()) {
            mCollectEvaluateDialog.show();
            return;
        }

        // The button's checked state sets the direction: checked means already collected, so a tap
        // cancels.
        if (mItvCollected.isChecked()) {
            cancelCollection(mRecipeId);
        } else {
            addCollection(mRecipeId);
        }
        // The click event is tracked as soon as the request is started, whether or not it later
        // succeeds.
        TrackHelper.track(TrackHelper.RECIPEDETAILS_BUTTOM_COLLECT_CLICK);
    }

    private void addCollection(String recipeId) {
        // Snapshot of the current recipe fields plus the current time. It is built before the
        // request so the success callback can reuse the same bean for the local store.
        final RecipeCollectBean bean = new RecipeCollectBean();
        bean.setRecipeId(recipeId);
        bean.setAuthor(mRecipeDetailBean.getAuthorname());
        bean.setImageId(mRecipeDetailBean.getImageid());
        bean.setRecipeTitle(mRecipeDetailBean.getName());
        bean.setIsHasVideo(mRecipeDetailBean.isHasVideo());
        bean.setUpdateTime(System.currentTimeMillis());
        mRecipeCollectionModel.addCollection(bean, new BaseSubscriber<BaseResponse>(this) {
            @Override
            public void onStart(Disposable disposable) {
                // Adding the disposable to the activity's container ties the request to the
                // activity's lifetime, and the loading dialog covers the call.
                RecipeDetailActivity.this.getDisposable().add(disposable);
                RecipeDetailActivity.this.showLoadingDialog();
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // A response whose state is not the string "200" is routed to onFailed, so every
                // failure path shows the same toast and dismisses the dialog.
                if (!"200".equals(response.getState())) {
                    onFailed(-1, "");
                    return;
                }

                // For logged-in users the server add is also written to the local collection
                // store, with no callback.
                if (UserManager.getInstance().isLogin()) {
                    mRecipeCollectionModel.addLocalCollection(bean, null);
                }

                mItvCollected.setCheck(true);

                // The count is updated locally instead of being fetched again. An empty count
                // counts as 0, so "" becomes 1 and "12" becomes 13. The new value is written back
                // as a string so a later cancel starts from it.
                if (mRecipeDetailInfoBean != null) {
                    int collect = TextUtils.isEmpty(mRecipeDetailInfoBean.getCollectionCount()) ? 0 :
                            StringUtil.getInteger(mRecipeDetailInfoBean.getCollectionCount());
                    mRecipeDetailInfoBean.setCollectionCount(collect + 1 + "");
                    mTvCollectNum.setText(String.format(getString(R.string.format_collect_person_num), collect + 1));
                }

                RecipeDetailActivity.this.dismissLoadingDialog();
                ToastUtil.toast("收藏成功");
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.toast("收藏失败");
                RecipeDetailActivity.this.dismissLoadingDialog();
            }
        });
    }

    private void cancelCollection(String recipeId) {
        mRecipeCollectionModel.cancelCollection(recipeId, new BaseSubscriber<BaseResponse>(this) {

            @Override
            public void onStart(Disposable disposable) {
                RecipeDetailActivity.this.getDisposable().add(disposable);
                RecipeDetailActivity.this.showLoadingDialog();
            }

            @Override
            public void onSuccess(BaseResponse bean) {
                // Same state check as the add path: anything but "200" ends in onFailed.
                if (!"200".equals(bean.getState())) {
                    onFailed(-1, "");
                    return;
                }

                // Logged-in users also have the recipe removed from the local store.
                if (UserManager.getInstance().isLogin()) {
                    mRecipeCollectionModel.cancelLocalCollection(recipeId, null);
                }

                mItvCollected.setCheck(false);
                // Mirrors the add path with minus one, so a stored "12" becomes 11 and is written
                // back for the next tap.
                if (mRecipeDetailInfoBean != null) {
                    int collect = TextUtils.isEmpty(mRecipeDetailInfoBean.getCollectionCount()) ? 0 :
                            StringUtil.getInteger(mRecipeDetailInfoBean.getCollectionCount());
                    mRecipeDetailInfoBean.setCollectionCount(collect - 1 + "");
                    mTvCollectNum.setText(String.format(getString(R.string.format_collect_person_num), collect - 1));
                }

                RecipeDetailActivity.this.dismissLoadingDialog();
                ToastUtil.toast("取消收藏成功");
            }

            @Override
            public void onFailed(int code, String msg) {
                RecipeDetailActivity.this.dismissLoadingDialog();
                ToastUtil.toast("取消收藏失败");
            }
        });
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sets a transparent status bar color once creation has finished. Together with
        // translucentStatusBar returning true, this lets the top image draw behind the status bar.
        StatusBarCompat.setStatusBarColor(this, ContextCompatUtil.getColor(R.color.transparent));
    }

    private void initStepRecyclerView() {
        mRvStep.setLayoutManager(new LinearLayoutManager(this));
        mStepAdapter = new StepListMultipleItemQuickAdapter();
        mRvStep.setAdapter(mStepAdapter);
        // One listener handles two one-shot jobs: tracking the first downward scroll, and starting
        // native ad loading.
        mRvStep.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy > 0 means the user scrolled down. The flag limits this event to one per page,
                // and it is tagged abtest_s "A".
                if (dy > 0 && !scrollTouchFlag) {
                    Map<String, Object> properties = new HashMap<>();
                    properties.put("abtest_s", "A");
                    TrackHelper.track(RecipeDetailActivity.this,TrackHelper.DETAILS_PAGE_SLIDE_DISPLAY, properties);
                    scrollTouchFlag = true;
                }

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // 如果已经加载过资讯，直接返回
                if (informationLoaded) {
                    return;
                }

                // 第一个可见项大于0时才加载资讯广告
                if (!(layoutManager instanceof LinearLayoutManager)
                        || ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() <= 0) {
                    return;
                }

                // The flag is set before the ad checks. If ads are off or the lists are too short
                // at this moment, no later scroll retries.
                informationLoaded = true;
                // Needs at least 4 step items, which matches onAdManualInsert inserting at index 4
                // once more than 4 exist. resetConfig runs before each load.
                if (ADSuyiADManager.isShowAd() && stepInformationAdLoader != null && mStepAdapter.getData().size() >= 4) {
                    Log.e("TTTTTTTTAG","stepInformationAdLoader.loadAd(mStepAdapter.getData());");
                    stepInformationAdLoader.resetConfig();
                    stepInformationAdLoader.loadAd(mStepAdapter.getData());
                }
                // The related list needs at least one entry. mRelRecipeAdapter is created in
                // initFooterView during initStepRecyclerView, so it exists before any scroll can
                // reach this line.
                if (ADSuyiADManager.isShowAd() && aboutInformationAdLoader != null && mRelRecipeAdapter.getData().size() >= 1) {
                    Log.e("TTTTTTTTAG","aboutInformationAdLoader.loadAd(mRelRecipeAdapter.getData());");
                    aboutInformationAdLoader.resetConfig();
                    aboutInformationAdLoader.loadAd(mRelRecipeAdapter.getData());
                }
            }
        });

        // The header is inflated without a parent and added to the step adapter. initHeaderView
        // then binds its child views into fields.
        View headerView = View.inflate(this, R.layout.header_recipe_detail, null);
        // Tapping the praise count only records a tracking event.
        headerView.findViewById(R.id.mTvPraiseNum).setOnClickListener(v -> {
            TrackHelper.track(this, TrackHelper.EVENT_FROM_BELRIVEL_CLICK);
        });
        mStepAdapter.addHeaderView(headerView);
        initHeaderView(headerView);

        // tvRelRecipeTip is taken from the footer here. showRecipeDetails shows it when steps
        // exist, and the related-recipe callbacks hide it when nothing comes back.
        View footerView = View.inflate(this, R.layout.footer_recipe_detail, null);
        tvRelRecipeTip = footerView.findViewById(R.id.tvRelRecipeTip);
        mStepAdapter.addFooterView(footerView);
        initFooterView(footerView);

        mStepAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AdMultiItem<StepListItem> stepListItemAdMultiItem = mStepAdapter.getItem(position);
                // All four checks must pass. A wrapped entry without an item makes the tap do
                // nothing.
                if (mRecipeDetailBean != null && mRecipeDetailBean.getStepList() != null && stepListItemAdMultiItem != null && stepListItemAdMultiItem.getItem() != null) {
                    List<RecipeDetailBean.ListBean.StepListBean> stepListBeans = mRecipeDetailBean.getStepList();
                    int selectIndex = 0;

                    // Finds the tapped step by reference identity in the recipe's step list. This
                    // works because showRecipeDetails wraps those same bean objects. If nothing
                    // matches, index 0 is used.
                    for (int i = 0, size = stepListBeans.size(); i < size; i++) {
                        if (stepListItemAdMultiItem.getItem().getBean() == stepListBeans.get(i)) {
                            selectIndex = i;
                            break;
                        }
                    }

                    // Cooking mode receives the whole recipe as JSON and a 1-based step number, so
                    // tapping the third step sends "3".
                    Intent intent = new Intent(RecipeDetailActivity.this, CookingModeActivity.class);
                    intent.putExtra("_id", mRecipeId);
                    intent.putExtra("title", mRecipeDetailBean.getName());
                    intent.putExtra("recpice", GsonManager.instance().toJson(mRecipeDetailBean));// 菜谱列表
                    intent.putExtra("numid", String.valueOf(selectIndex + 1));// 步骤
                    startActivity(intent);
                    TrackHelper.track(TrackHelper.RECIPEDETAILS_COOKING_VIEW);
                }
            }
        });

        // Footer ad setup runs last, after initFooterView has assigned mBottomAd.
        initFooterEncourageInfAd();
    }

    private void initMaterialsRecyclerView() {
        // The adapter is given this list, and showRecipeDetails later refills it in place with
        // clear and addAll followed by notifyDataSetChanged, so the reference must not be
        // replaced.
        mMaterialsLists = new ArrayList<>();
        mRvMaterials.setLayoutManager(new LinearLayoutManager(this));

        mMaterialsAdapter = new BaseQuickAdapter<RecipeDetailBean.ListBean.MaterialListBean, BaseViewHolder>(R.layout.adapter_recipe_detail_materials,
                mMaterialsLists) {
            @Override
            protected void convert(BaseViewHolder helper, RecipeDetailBean.ListBean.MaterialListBean item) {
                helper.setText(R.id.tvMaterial, item.getName())
                        .setText(R.id.tvAmount, item.getDosage());
                ImageView ivDot = helper.getView(R.id.ivDottedLine);
                ivDot.setImageResource(R.mipmap.recipe_detail_dot_line);

                // Hides the dotted separator on the last ingredient row. With 5 rows and no
                // header, the row at adapter position 4 equals 5 - 0 - 1 and gets no line.
                boolean visible = helper.getAdapterPosition() != (getItemCount() - getHeaderLayoutCount() - 1);
                ivDot.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        };

        mRvMaterials.setAdapter(mMaterialsAdapter);
    }

    private void initTipRecyclerView() {
        // Filled in place by showRecipeDetails, the same way as the ingredient list.
        mTipLists = new ArrayList<>();
        mRvTip.setLayoutManager(new LinearLayoutManager(this));

        mTipAdapter = new BaseQuickAdapter<RecipeDetailBean.ListBean.TipListBean, BaseViewHolder>(R.layout.adapter_recipe_detail_tip,
                mTipLists) {
            @Override
            protected void convert(BaseViewHolder helper, RecipeDetailBean.ListBean.TipListBean bean) {
                // Line breaks inside the tip text are stripped before display.
                String details = bean.getDetails().replace("\n", "");
                helper.setText(R.id.tvTip, details);
                System.out.println(bean.getDetails());
            }
        };

        mRvTip.setAdapter(mTipAdapter);
    }

    private void initHeaderView(View headerView) {
        // mRvMaterials must be assigned here before initMaterialsRecyclerView sets its layout
        // manager and adapter.
        mRvMaterials = headerView.findViewById(R.id.rvNeedFoods);
        mTvNeedMaterialsTag = headerView.findViewById(R.id.tvNeedFood);
        mTvStepTag = headerView.findViewById(R.id.tvCookingStep);
        mTvRecipeName = headerView.findViewById(R.id.tvTitle);
        mETvRecipeDec = headerView.findViewById(R.id.mExTvDesc);
        mTvCollectNum = headerView.findViewById(R.id.mTvCollectNum);
        mTvAuthor = headerView.findViewById(R.id.tvUserName);
        transparentPlaceholderView = headerView.findViewById(R.id.transparentPlaceholderView);
        rlHeaderContent = headerView.findViewById(R.id.rlHeaderContent);
        mCenterAd = headerView.findViewById(R.id.ad_layout);
        flNeedFoodTopBanner = headerView.findViewById(R.id.flNeedFoodTopBanner);
        flUsernameTopBanner = headerView.findViewById(R.id.flUsernameTopBanner);
        // The placeholder is sized like the top image in changedTopViewHeight, and taps on it go
        // to the same handler as the play button.
        transparentPlaceholderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartPlayVideo();
            }
        });
        initMaterialsRecyclerView();
    }

    private void initFooterView(View footerView) {
        // Tips and related recipes are built from the footer, so they scroll together with the
        // steps.
        mRvTip = footerView.findViewById(R.id.rvTips);
        mRvRelRecipe = footerView.findViewById(R.id.rvRelRecycler);
        mTvTipTag = footerView.findViewById(R.id.tvTips);
        mBottomAd = footerView.findViewById(R.id.flBannerAdBottom);
        initTipRecyclerView();
        initRelRecipeRecyclerView();
    }

    private void initRelRecipeRecyclerView() {
        //创建并设置Adapter
        mRvRelRecipe.setLayoutManager(new LinearLayoutManager(this));

        // Multi-item adapter whose list can hold recipe rows and inserted ads. bindItemData sets
        // only the fields that are non-empty, so an empty field keeps whatever the row view
        // already showed.
        mRelRecipeAdapter = new BaseMultiAdItemQuickAdapter<SearchRecipeBean.ListBean>() {
            @Override
            protected void bindItemData(BaseViewHolder baseViewHolder, SearchRecipeBean.ListBean listBean) {
                ImageView ivCover = baseViewHolder.getView(R.id.iv_cover);
                if (!TextUtils.isEmpty(listBean.getImageid())) {
                    // The cover uses the "!m4" size suffix, while the main image uses "!m720".
                    GlideUtil.display(RecipeDetailActivity.this,
                            ImageUtil.getBelriVelImageUrl(listBean.getImageid(), "!m4"), ivCover);
                }

                if (!TextUtils.isEmpty(listBean.getName())) {
                    baseViewHolder.setText(R.id.tv_title, listBean.getName());
                }

                if (listBean.getUser() != null && !TextUtils.isEmpty(listBean.getUser().getNickname())) {
                    baseViewHolder.setText(R.id.tv_name, listBean.getUser().getNickname());
                }
            }

            @Override
            protected int getItemLayoutRes() {
                return R.layout.adapter_recipe_detail_rel;
            }
        };
        // Opens another detail page for the tapped recipe with a fixed source label. Entries
        // without a wrapped item are ignored.
        mRelRecipeAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            AdMultiItem<SearchRecipeBean.ListBean> listBeanAdMultiItem = mRelRecipeAdapter.getItem(i);
            if (listBeanAdMultiItem != null && listBeanAdMultiItem.getItem() != null) {
                start(this, listBeanAdMultiItem.getItem().getId(), "其他作者贡献的免费菜谱");
            }
        });
        mRvRelRecipe.setAdapter(mRelRecipeAdapter);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // The ad loaders are created before the requests start, so when ads are enabled the scroll
        // listener finds them non-null.
        initInformationAd();

        // Dismissing before showing keeps one loading dialog visible. It stays until checkLoading
        // has counted both responses, or until the detail request fails.
        dismissLoadingDialog();
        showLoadingDialog();
        // The two requests run at the same time and may finish in either order. Both success paths
        // call checkLoading and then saveScanHistory, so whichever finishes second performs the
        // save.
        getRecipeDetailData();
        getRecipeDetailAttachInfo();

        Map<String, Object> properties = new HashMap<>(1);
        // The source label passed through start() is only tracked here. It is null when absent.
        properties.put("from", getIntent().getStringExtra(EXTRA_FROM));
        TrackHelper.track(TrackHelper.PAGE_RECIPEDETAILS_VIEW, properties);
    }

    private void getRecipeDetailData() {
        RecipeTypeApi.getRecipeDetails(mRecipeId, new BaseSubscriber<RecipeDetailBean>(this) {
            @Override
            public void onStart(Disposable disposable) {
                RecipeDetailActivity.this.getDisposable().add(disposable);
            }

            @Override
            public void onSuccess(RecipeDetailBean bean) {
                // Counted before the validity check, so an error payload still releases the
                // loading dialog.
                checkLoading();

                // Only the first list entry is used. An empty list, a null first entry or a state
                // other than "200" shows the server message, or a default toast when the message
                // is empty.
                if (bean.getList() == null || bean.getList().isEmpty() || bean.getList().get(0) == null || !"200".equals(bean.getState())) {
                    ToastUtil.toast(TextUtils.isEmpty(bean.getMessage()) ? "获取菜谱详情失败" : bean.getMessage());
                    return;
                }

                RecipeDetailBean.ListBean recipeBean = bean.getList().get(0);
                showRecipeDetails(recipeBean);

                String recipeTitle = recipeBean.getName();
                // Related recipes are searched by this recipe's name, so the search can only start
                // after the detail has arrived.
                requestRelationRecipeList(recipeTitle);
                saveScanHistory();
                // Banners load only after a successful detail response.
                initBannerAd();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.toast("获取菜谱详情失败");
                RecipeDetailActivity.this.dismissLoadingDialog();
            }
        });
    }

    private void requestRelationRecipeList(String title) {
        HomeApi.searchRecipeByTitleRelation(title, new BaseSubscriber<SearchRecipeBean>(this) {
            @Override
            public void onStart(Disposable disposable) {
                RecipeDetailActivity.this.getDisposable().add(disposable);
            }

            @Override
            public void onSuccess(SearchRecipeBean searchRecipeBean) {
                // Wraps the results into multi-item entries. With at least one result the adapter
                // data is replaced; otherwise the related label is hidden.
                List<AdMultiItem<SearchRecipeBean.ListBean>> data = AdMultiItem.createAdMultiItemList(searchRecipeBean.getList());
                if (data.size() > 0 && mRelRecipeAdapter != null) {
                    mRelRecipeAdapter.setNewData(data);
                    return;
                }
                tvRelRecipeTip.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(int code, String msg) {
                tvRelRecipeTip.setVisibility(View.GONE);
            }
        });
    }

    private void initBannerAd() {
        // Three banners, each in its own header container. Only the center one is given an auto
        // refresh interval.
        if (!ADSuyiADManager.isShowAd()) return;

        ADSuyiBannerAd bannerAd = new ADSuyiBannerAd(this, mCenterAd);
        bannerAd.setAutoRefreshInterval(30L);
        bannerAd.loadAd("YOUR_ADSUYI_BANNER_ID_1");

        bannerAd = new ADSuyiBannerAd(this, flUsernameTopBanner);
        bannerAd.loadAd("YOUR_ADSUYI_BANNER_ID_2");

        bannerAd = new ADSuyiBannerAd(this, flNeedFoodTopBanner);
        bannerAd.loadAd("YOUR_ADSUYI_BANNER_ID_3");
    }

    private void getRecipeDetailAttachInfo() {
        RecipeTypeApi.getRecipeDetailAttachInfo(mRecipeId, new BaseSubscriber<RecipeDetailAttachBean>(this) {
            @Override
            public void onStart(Disposable disposable) {
                RecipeDetailActivity.this.getDisposable().add(disposable);
            }

            @Override
            public void onSuccess(RecipeDetailAttachBean bean) {
                // Counted first, as in the detail callback.
                checkLoading();

                if (!"200".equals(bean.getState()) || bean.getInfo() == null) {
                    ToastUtil.toast(TextUtils.isEmpty(bean.getMessage()) ? "获取菜谱详情失败" : bean.getMessage());
                    return;
                }

                showRecipeDetailsAttachInfo(bean.getInfo());
                // Saves history only if the detail response has also been counted and has set
                // mRecipeDetailBean.
                saveScanHistory();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.toast("获取菜谱详情失败");
                // A failure here still counts toward the two responses, so the loading dialog can
                // close.
                checkLoading();
            }
        });
    }

    private void checkLoading() {
        // The first response raises the count to 1 and leaves the dialog up. The second raises it
        // to 2, reaches TOTAL_LOADED_NUM and dismisses it.
        loadedNum++;
        if (loadedNum >= TOTAL_LOADED_NUM) {
            dismissLoadingDialog();
        }
    }

    private void showRecipeDetailsAttachInfo(RecipeDetailAttachBean.InfoBean bean) {
        mRecipeDetailInfoBean = bean;
        // An empty count shows 0; otherwise the string is parsed with Integer.valueOf, while the
        // collect callbacks parse through StringUtil.getInteger.
        int collectCount = TextUtils.isEmpty(bean.getCollectionCount()) ? 0 :
                Integer.valueOf(bean.getCollectionCount());
        mTvCollectNum.setText(String.format(getString(R.string.format_collect_person_num), collectCount));
        // The server's collected flag is applied first. For users who are not logged in, the local
        // store's state then overrides it.
        mItvCollected.setCheck(mRecipeDetailInfoBean.isCollected());

        if (!UserManager.getInstance().isLogin()) {
            mItvCollected.setCheck(mRecipeCollectionModel.getLocalRecipeCollectedState(mRecipeId));
        }
    }

    private void saveScanHistory() {
        // Needs both responses counted and both beans stored. When both requests succeed, the
        // first caller returns here and the second performs the single save.
        if (loadedNum < TOTAL_LOADED_NUM || mRecipeDetailBean == null || mRecipeDetailInfoBean == null) {
            return;
        }

        RecipeBrowserHistoryBean browserHistoryBean = new RecipeBrowserHistoryBean();
        browserHistoryBean.setAuthor(mRecipeDetailBean.getAuthorname());
        browserHistoryBean.setRecipeId(mRecipeDetailBean.getId());
        browserHistoryBean.setIsHasVideo(mRecipeDetailBean.isHasVideo());
        browserHistoryBean.setTitle(mRecipeDetailBean.getName());
        browserHistoryBean.setUpdateTime(System.currentTimeMillis());
        browserHistoryBean.setRecipeImgId(mRecipeDetailBean.getImageid());
        // Collect and like counts are stored as ints parsed from the attach info's string fields.
        browserHistoryBean.setCollectedNum(StringUtil.getInteger(mRecipeDetailInfoBean.getCollectionCount()));
        browserHistoryBean.setPraiseNum(StringUtil.getInteger(mRecipeDetailInfoBean.getLikeCount()));

        mRecipeBrowseHistoryModel.saveRecipeBrowseHistory(browserHistoryBean);
    }

    private void showRecipeDetails(RecipeDetailBean.ListBean bean) {
        // Stored first, so the click handlers and saveScanHistory see the data from here on.
        mRecipeDetailBean = bean;

        changedTopViewHeight(bean.isHasVideo());

        // The play icon shows only for video recipes. With video the header content gets a plain
        // white background; without video it gets a white shape with rounded top corners.
        mIvPlayVideo.setVisibility(bean.isHasVideo() ? View.VISIBLE : View.GONE);
        if (bean.isHasVideo()) {
            mIvPlayVideo.setImageResource(R.mipmap.list_bf);
            rlHeaderContent.setBackgroundColor(Color.WHITE);
        } else {
            rlHeaderContent.setBackgroundResource(R.drawable.shape_white_top_radius8);
        }

        mETvRecipeDec.setText(bean.getDescription());
        mTvRecipeName.setText(bean.getName());
        mTvAuthor.setText(String.format(getString(R.string.format_author_is), bean.getAuthorname()));

        String imgUrl = ImageUtil.getBelriVelImageUrl(bean.getImageid(), "!m720");
        GlideUtil.display(this, imgUrl, mIvRecipeImage);

        //设置步骤
        List<RecipeDetailBean.ListBean.StepListBean> stepListBeans = bean.getStepList();
        boolean stepVisible = stepListBeans != null && !stepListBeans.isEmpty();
        mTvStepTag.setVisibility(stepVisible ? View.VISIBLE : View.GONE);
        mRvStep.setVisibility(stepVisible ? View.VISIBLE : View.GONE);
        List<AdMultiItem<StepListItem>> stepData = new ArrayList<>();

        // Each step is wrapped with its index and the step count, then in an AdMultiItem so ads
        // can share the same list. setNewData replaces all previous entries, including inserted
        // ads.
        if (stepVisible) {
            tvRelRecipeTip.setVisibility(View.VISIBLE);
            for (int i = 0, size = stepListBeans.size(); i < size; i++) {
                StepListItem item = new StepListItem(stepListBeans.get(i), i, stepListBeans.size());
                stepData.add(new AdMultiItem<>(item));
            }
        }
        mStepAdapter.setNewData(stepData);

        //设置食材
        boolean materialVisible = bean.getMaterialList() != null && !bean.getMaterialList().isEmpty();
        mTvNeedMaterialsTag.setVisibility(materialVisible ? View.VISIBLE : View.GONE);
        mRvMaterials.setVisibility(materialVisible ? View.VISIBLE : View.GONE);

        // Refills the list object the adapter already holds.
        mMaterialsLists.clear();
        if (bean.getMaterialList() != null) {
            mMaterialsLists.addAll(bean.getMaterialList());
        }
        mMaterialsAdapter.notifyDataSetChanged();

        //去除空的数据
        List<RecipeDetailBean.ListBean.TipListBean> tips = bean.getTipList();
        // Removes null or empty tips in place from the recipe's own list. The index steps back
        // after each removal so the element shifted into slot i is checked too. For example,
        // removing index 1 of [a, "", b] moves b to index 1, and i returns to 1.
        if (tips != null && tips.size() > 0) {
            for (int i = 0; i < tips.size(); i++) {
                RecipeDetailBean.ListBean.TipListBean tipBean = tips.get(i);
                if (tipBean == null || TextUtils.isEmpty(tipBean.getDetails())) {
                    tips.remove(i);
                    i--;
                }

            }
        }
        //设置小贴士
        boolean tipVisible = bean.getTipList() != null && !bean.getTipList().isEmpty();

        // Visibility is decided after filtering, so a list made only of empty tips hides the tip
        // section.
        mTvTipTag.setVisibility(tipVisible ? View.VISIBLE : View.GONE);
        mRvTip.setVisibility(tipVisible ? View.VISIBLE : View.GONE);
        mTipLists.clear();
        if (bean.getTipList() != null) {
            mTipLists.addAll(bean.getTipList());
        }
        mTipAdapter.notifyDataSetChanged();
    }

    private void changedTopViewHeight(boolean isVideo) {
        //设置顶部高度
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Video recipes use 16:9 of the screen width, others 287:375. On a 375 px wide screen that
        // is 210 px (375 * 9 / 16 = 210.9, truncated) or 287 px.
        int height = isVideo ? screenWidth * 9 / 16 : screenWidth * 287 / 375;

        ViewGroup.LayoutParams params = mFlImageTop.getLayoutParams();
        params.width = screenWidth;
        params.height = height;
        mFlImageTop.setLayoutParams(params);

        // The placeholder gets the same size so it covers the top area and catches play taps
        // there.
        params = transparentPlaceholderView.getLayoutParams();
        params.width = screenWidth;
        params.height = height;
        transparentPlaceholderView.setLayoutParams(params);

        // The title bar is handed the step list and this top height, which is recalculated each
        // time detail data arrives.
        titleBar.setStatusChanged(mRvStep, height);
    }

    @Override
    protected int contentView() {
        return R.layout.act_recipe_detail;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    /**
     * Entry point for other screens. EXTRA_FROM is only used for tracking in this class.
     */
    public static void start(Context context, String recipeId, String from) {
        Intent intent = new Intent(context, RecipeDetailActivity.class);
        intent.putExtra(EXTRA_RECIPE_ID, recipeId);
        intent.putExtra(EXTRA_FROM, from);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Lets the video player consume the back press first. The activity handles it only when
        // the player does not.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All players are released whenever the page pauses, so playback must be restarted from
        // the play button afterwards.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // Clears the player listener and destroys the ad loaders before the base teardown. The
        // loaders are null when ads were disabled.
        if (mCustomVideoView != null) {
            mCustomVideoView.setOnControlChangedListener(null);
        }

        if (stepInformationAdLoader != null) {
            stepInformationAdLoader.destroy();
        }
        if (aboutInformationAdLoader != null) {
            aboutInformationAdLoader.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onMoreShareClick() {

    }

    @Override
    public void onWxFriendShareClick() {

    }

    @Override
    public void onWxMomentShareClick() {

    }

    private void initFooterEncourageInfAd() {
        if (!ADSuyiADManager.isShowAd()) return;
        //初始化广告信息流
        ADSuyiNativeAd nativeAd = new ADSuyiNativeAd(this);
        // Requests one native ad whose width is the screen width minus 20 dp, with 0 passed as the
        // height.
        int adWidth = getResources().getDisplayMetrics().widthPixels - ADSuyiDisplayUtil.dp2px(20);
        nativeAd.setLocalExtraParams(new ADSuyiExtraParams.Builder()
                .adSize(new ADSuyiAdSize(adWidth, 0))
                .nativeAdMediaViewSize(new ADSuyiAdSize(adWidth))
                .build());
        nativeAd.setListener(new ADSuyiNativeAdListener() {
            @Override
            public void onRenderFailed(ADSuyiNativeAdInfo adInfo, ADSuyiError error) {
                Log.d(TAG, "onRenderFailed");
            }

            @Override
            public void onAdReceive(List<ADSuyiNativeAdInfo> infoList) {
                // Only the first native express ad in the list is placed in mBottomAd and
                // rendered. Other ad types are skipped, and the method returns after the first
                // match.
                if (infoList != null) {
                    for (ADSuyiNativeAdInfo nativeAdInfo : infoList) {
                        if (nativeAdInfo.isNativeExpress()) {
                            ADSuyiNativeExpressAdInfo nativeExpressAdInfo = (ADSuyiNativeExpressAdInfo) nativeAdInfo;
                            View nativeExpressAdView = nativeExpressAdInfo.getNativeExpressAdView(mBottomAd);
                            ADSuyiViewUtil.addAdViewToAdContainer(mBottomAd, nativeExpressAdView);
                            nativeExpressAdInfo.render(mBottomAd);
                            return;
                        }
                    }
                }
            }

            @Override
            public void onAdExpose(ADSuyiNativeAdInfo adInfo) {
                Log.d(TAG, "onRenderFailed");
            }

            @Override
            public void onAdClick(ADSuyiNativeAdInfo adInfo) {
                Log.d(TAG, "onAdClick");
            }

            @Override
            public void onAdClose(ADSuyiNativeAdInfo adInfo) {
                Log.d(TAG, "onAdClose");
                // Closing the ad hides the whole bottom container.
                if (mBottomAd != null) {
                    mBottomAd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                Log.d(TAG, "onAdFailed");
            }
        });
        nativeAd.loadAd("YOUR_ADSUYI_NATIVE_ID", 1);
    }

    private void initInformationAd() {
        if (ADSuyiADManager.isShowAd()) {
            // Both loaders are built only when ads are enabled. An empty anonymous AdMultiItem
            // subclass supplies the Class object each builder takes.
            stepInformationAdLoader = new CstInformationLastLoadStrategy.Builder<AdMultiItem<StepListItem>>(this, new AdMultiItem<StepListItem>() {
            }.getClass()).setAdIndex(ADSuyiADManager.RECIPE_DETAIL_STEP_NATIVE_POSID_INDEX).
                    setOnInformationAdLoadCallback(new CstInformationLastLoadStrategy.OnCstInformationCallback<AdMultiItem<StepListItem>>() {
                        @Override
                        public void onAdManualInsert(AdMultiItem<StepListItem> infoBean) {
                            // Inserts the ad at index 4 when more than 4 steps exist, otherwise
                            // appends it. With 6 steps the ad becomes the fifth row; with exactly
                            // 4, the minimum the scroll check allows, it lands last.
                            if (mStepAdapter.getData().size() > 4) {
                                mStepAdapter.addData(4, infoBean);
                            } else {
                                mStepAdapter.addData(infoBean);
                            }
                        }

                        @SuppressLint("NotifyDataSetChanged")
                        @Override
                        public void onAdClose(int dataIndex) {
                            // On close the whole step list is redrawn.
                            mStepAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onAdClick(int dataIndex) {
                        }

                        @Override
                        public void onRenderUI() {

                        }
                    }).build();
            aboutInformationAdLoader = new CstInformationLastLoadStrategy.Builder<AdMultiItem<SearchRecipeBean.ListBean>>(this, new AdMultiItem<SearchRecipeBean.ListBean>() {
            }.getClass()).setAdIndex(ADSuyiADManager.RECIPE_DETAIL_OTHER_RECIPE_NATIVE_POSID_INDEX).
                    setOnInformationAdLoadCallback(new CstInformationLastLoadStrategy.OnCstInformationCallback<AdMultiItem<SearchRecipeBean.ListBean>>() {
                        @Override
                        public void onAdManualInsert(AdMultiItem<SearchRecipeBean.ListBean> infoBean) {
                            // The ad goes to index 1 when more than one related recipe exists,
                            // otherwise it is appended. With a single recipe, the ad follows that
                            // recipe.
                            if (mRelRecipeAdapter.getData().size() > 1) {
                                mRelRecipeAdapter.addData(1, infoBean);
                            } else {
                                mRelRecipeAdapter.addData(infoBean);
                            }
                        }

                        @SuppressLint("NotifyDataSetChanged")
                        @Override
                        public void onAdClose(int dataIndex) {
                            // On close the whole related list is redrawn, as with the step list.
                            mRelRecipeAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onAdClick(int dataIndex) {

                        }

                        @Override
                        public void onRenderUI() {

                        }
                    }).build();
        }
    }
}

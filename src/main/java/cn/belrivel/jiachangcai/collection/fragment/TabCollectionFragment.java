/*
 * Runs the collection tab. It has a header that switches between logged-in and logged-out views, a
 * paged pull-to-refresh list of collected recipes with two-tap delete, an optional banner ad, and
 * an upload of locally collected recipes after login. A refresh sets mPage and mLoadType to 0, and
 * a load-more raises mPage and sets mLoadType to 1. Every response goes through
 * showRecipeCollectionList, which uses mLoadType to choose between replacing and appending and to
 * finish the right indicator. mRecipeCollectionLists is the adapter's own data list, so it is
 * changed in place and then the adapter is notified. EventBus login and logout events are
 * registered in initView and unregistered in onDestroyView.
 */
package cn.belrivel.jiachangcai.collection.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belrivel.jiachangcai.R;
import cn.belrivel.jiachangcai.classify.activity.RecipeDetailActivity;
import cn.belrivel.jiachangcai.collection.activity.UserSettingActivity;
import cn.belrivel.jiachangcai.collection.model.IRecipeCollectionDao;
import cn.belrivel.jiachangcai.collection.model.RecipeCollectionModel;
import cn.belrivel.jiachangcai.collection.model.bean.MineRecipeCollectionBean;
import cn.belrivel.jiachangcai.home.activity.SearchActivity;
import cn.belrivel.jiachangcai.manager.ADSuyiADManager;
import cn.belrivel.jiachangcai.support.api.CollectionApi;
import cn.belrivel.jiachangcai.support.event.LoginEvent;
import cn.belrivel.jiachangcai.support.event.LogoutEvent;
import cn.belrivel.jiachangcai.support.utils.AppMarketUtils;
import cn.belrivel.jiachangcai.track.TrackHelper;
import cn.belrivel.jiachangcai.utils.LoginManager;
import cn.brisafen.adadapter_controller.banner.BaseBannerAdStrategy;
import cn.brisafen.adadapter_controller.support.AdManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welnotix.base.base.BaseFragment;
import com.welnotix.base.entity.BaseResponse;
import com.welnotix.base.entity.RecipeCollectBean;
import com.welnotix.base.http.BaseSubscriber;
import com.welnotix.base.manager.AvoidResultManager;
import com.welnotix.base.manager.UserManager;
import com.welnotix.base.util.GlideUtil;
import com.welnotix.base.util.ImageUtil;
import com.welnotix.base.util.ToastUtil;
import com.welnotix.base.widget.MySmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tab收藏
 */

public class TabCollectionFragment extends BaseFragment {

    private AvoidResultManager mAvoidResultManager;
    /**
     * 0 means a refresh that replaces the list, and 1 means a load-more that appends to it. It is
     * also passed to finish so the layout closes the matching indicator.
     */
    private int mLoadType = 0;
    private BaseQuickAdapter<MineRecipeCollectionBean.DataBean.ListBean, BaseViewHolder> mAdapter;
    @BindView(R.id.mSmartRefreshLayout)
    MySmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tvAboutUs)
    TextView tvAboutUs;
    @BindView(R.id.flAdContainer)
    FrameLayout flAdContainer;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRv;
    /**
     * Handed to the adapter as its data list, so changes here must be followed by a notify call.
     * Data index equals adapter position minus the header count.
     */
    private List<MineRecipeCollectionBean.DataBean.ListBean> mRecipeCollectionLists;
    /**
     * Zero-based page index. It is reset to 0 on refresh and rolled back after a failed load-more.
     */
    private int mPage;
    private View mLoginView, mNotLoginView;
    private TextView mTvLoginPhone;
    /**
     * Serves both the remote list, cancel and sync calls and the local collection store.
     */
    private IRecipeCollectionDao mRecipeCollectionModel = new RecipeCollectionModel();
    /**
     * Stays null when ads are off; onDestroyView destroys it only if it was created.
     */
    private BaseBannerAdStrategy bannerAdStrategy;
    @BindView(R.id.tvAbout)
    TextView tvAbout;

    @Override
    protected void initView(Bundle savedInstanceState) {
        //注册EventBus
        EventBus.getDefault().register(this);

        // Created only on a fresh creation with no saved state, and only once.
        if (mAvoidResultManager == null && savedInstanceState == null) {
            //免结果跳转
            mAvoidResultManager = new AvoidResultManager(this);
        }

        initSmartRefreshLayout();
        initRecyclerView();
        tvAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), UserSettingActivity.class));
                TrackHelper.track(TrackHelper.ME_SETTING_CLICK);
            }
        });

    }

    /**
     * 初始化SmartRefreshLayout
     */
    private void initSmartRefreshLayout() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mLoadType = 0;
                // Load-more is re-enabled here, because an earlier empty page may have set
                // no-more-data.
                mSmartRefreshLayout.setNoMoreData(false);
                mPage = 0;
                getRecipeCollectionList(mPage);
            }
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mLoadType = 1;
                // The page is raised before the request. For example, with mPage at 2, a failed
                // load asks for 3, and onFailed sets it back to 2 so the next load-more asks for 3
                // again.
                mPage++;
                getRecipeCollectionList(mPage);
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mRecipeCollectionLists = new ArrayList<>();
        mRv.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter=new BaseQuickAdapter<MineRecipeCollectionBean.DataBean.ListBean, BaseViewHolder>(R.layout.adapter_recipe_collection_item, mRecipeCollectionLists) {
            @Override
            protected void convert(BaseViewHolder helper, MineRecipeCollectionBean.DataBean.ListBean item) {
                // Every bind puts the delete buttons back to their first state, so a recycled row
                // never shows another item's pending confirm. The play icon shows only for video
                // recipes.
                helper.setText(R.id.tv_title, item.getName())
                        .setText(R.id.tv_author, item.getAuthor())
                        .setGone(R.id.iv_play, item.isHasVideo())
                        .setGone(R.id.tv_delete, true)
                        .setGone(R.id.tv_sure_to_delete, false)
                        .addOnClickListener(R.id.tv_delete)
                        .addOnClickListener(R.id.tv_sure_to_delete);

                ImageView ivImg = helper.getView(R.id.iv_img);
                GlideUtil.display(mContext, ImageUtil.getBelriVelImageUrl(item.getImageid(), "!m4"), ivImg);
            }
        };
        mRv.setAdapter(mAdapter);
        // Binding the adapter to the RecyclerView lets setEmptyView(layout id) and
        // getViewByPosition reach the view.
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_default_empty_wrap_content);
        //要想显示空布局，否则只会显示头布局
        mAdapter.setHeaderAndEmpty(true);
        View headerView = View.inflate(activity, R.layout.header_tab_collect, null);
        mAdapter.addHeaderView(headerView);
        initHeaderView(headerView);
        //item的点击事件 跳转菜谱详情
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position given here already excludes the header, so it indexes
                // mRecipeCollectionLists directly.
                MineRecipeCollectionBean.DataBean.ListBean collectionBean = mRecipeCollectionLists.get(position);
                RecipeDetailActivity.start(activity, collectionBean.getId(), "收藏");
            }
        });
        //item里的子控件的点击事件  删除  确认删除
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MineRecipeCollectionBean.DataBean.ListBean item = mRecipeCollectionLists.get(position);
                if (view.getId() == R.id.tv_delete) {
                    // getViewByPosition takes an adapter position, so the header count is added
                    // back. With one header, data item 0 is adapter row 1. The first tap swaps
                    // delete for confirm, and only a tap on confirm sends the request.
                    mAdapter.getViewByPosition(position + mAdapter.getHeaderLayoutCount(), R.id.tv_delete).setVisibility(View.GONE);
                    mAdapter.getViewByPosition(position + mAdapter.getHeaderLayoutCount(), R.id.tv_sure_to_delete).setVisibility(View.VISIBLE);
                } else if (view.getId() == R.id.tv_sure_to_delete) {
                    requestCancelRecipeCollection(position, item.getId());
                }
            }

        });
    }

    /**
     * 初始化头布局View
     */
    private void initHeaderView(View headerView) {
        mNotLoginView = headerView.findViewById(R.id.ll_not_login_view);
        mLoginView = headerView.findViewById(R.id.rl_login_view);
        mTvLoginPhone = headerView.findViewById(R.id.tv_login_phone);
        headerView.findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.startLogin(getActivity());
            }
        });
        headerView.findViewById(R.id.tv_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestUnBindMachineIdWithAccount();
            }
        });
        headerView.findViewById(R.id.bt_look_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMarketUtils.goToAppMarket(activity, "cn");
            }
        });
        showOrHideLoginView();
    }

    /**
     * 显示登录/未登录视图
     */
    private void showOrHideLoginView() {
        // Exactly one of the two header views is shown, chosen by login state. The phone text is
        // empty when there is no user.
        mLoginView.setVisibility(UserManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        mNotLoginView.setVisibility(UserManager.getInstance().isLogin() ? View.GONE : View.VISIBLE);
        mTvLoginPhone.setText(UserManager.getInstance().getUser() != null ? UserManager.getInstance().getUser().getMobile() : "");
    }


    @OnClick(R.id.tvAboutUs)
    void onAbout() {

    }


    @OnClick(R.id.tvSearch)
    void onSearch() {
        SearchActivity.start(activity, "收藏");
    }

    @Override
    protected void initData() {
        // The ad is set up first. autoRefresh then fires onRefresh, which loads page 0.
        initBannerAd();
        //进来执行默认的请求
        mSmartRefreshLayout.autoRefresh();


    }

    /**
     * 退出登录
     */

    private void requestUnBindMachineIdWithAccount() {
        CollectionApi.unBindMachineIdWithAccount(new BaseSubscriber<BaseResponse>(this, 1) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // Here success is state "1", while the collection calls expect "200". Any other
                // state goes to onFailed so the failure toast shows.
                if (!"1".equals(baseResponse.getState())) {
                    onFailed(-1, "");
                    return;
                }
                // 退出登录
                toast(R.string.logut_success);
                // The user is reset before the header is redrawn, so showOrHideLoginView sees the
                // logged-out state. The list is not reloaded here.
                UserManager.getInstance().resetUser();
                // 退出登录之后，显示未登录的布局
                showOrHideLoginView();
            }

            @Override
            public void onFailed(int code, String msg) {
                toast(R.string.logout_failed);
            }
        });
    }

    /**
     * 菜谱收藏列表
     */
    private void getRecipeCollectionList(int page) {
        mRecipeCollectionModel.getRecipeCollectionList(page, new BaseSubscriber<MineRecipeCollectionBean>() {
            @Override
            public void onSuccess(MineRecipeCollectionBean baseResponse) {
                // The call counts as a success only with state "200" and non-null data. Anything
                // else takes the failure path.
                if ("200".equals(baseResponse.getState()) && baseResponse.getData() != null) {
                    showRecipeCollectionList(baseResponse.getData());
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                toast("网络异常");
                // Only a load-more raised mPage, so only a load-more rolls it back.
                if (mLoadType == 1) {
                    mPage--;
                }

                // Any exception from finish is printed and swallowed, so a failed request cannot
                // crash this callback.
                try {
                    mSmartRefreshLayout.finish(mLoadType, false, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    private void showRecipeCollectionList(MineRecipeCollectionBean.DataBean dataBean) {
        // A refresh drops the old items first, and a load-more keeps them. A null list appends
        // nothing but still notifies and finishes.
        if (mLoadType == 0) {
            mRecipeCollectionLists.clear();
        }
        if (dataBean.getList() != null) {
            mRecipeCollectionLists.addAll(dataBean.getList());
        }
        mAdapter.notifyDataSetChanged();
        // An empty or null page sets no-more-data. For example, a load-more that returns 0 items
        // disables further loading until the next refresh clears it.
        mSmartRefreshLayout.finish(mLoadType, true, dataBean.getList() == null || dataBean.getList().size() == 0);
    }


    /**
     * 取消菜谱收藏
     */
    private void requestCancelRecipeCollection(final int currentItemPosition, final String recipeId) {
        mRecipeCollectionModel.cancelCollection(recipeId, new BaseSubscriber<BaseResponse>() {
            @Override
            public void onStart(Disposable d) {
                // The subscription is added to the fragment's disposables before the loading
                // dialog appears.
                getDisposable().add(d);
                showLoadingDialog();
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (!"200".equals(baseResponse.getState())) {
                    onFailed(-1, "");
                    return;
                }
                // Uses the position captured when confirm was tapped. The notify call adds the
                // header count to turn it back into an adapter position.
                mRecipeCollectionLists.remove(currentItemPosition);
                mAdapter.notifyItemRemoved(currentItemPosition + mAdapter.getHeaderLayoutCount());
                //已登录状态，需要去取消本地收藏
                if (UserManager.getInstance().isLogin()) {
                    mRecipeCollectionModel.cancelLocalCollection(recipeId, null);
                    if (mRecipeCollectionLists.size() == 0) mSmartRefreshLayout.autoRefresh();
                }
                dismissLoadingDialog();
                ToastUtil.toast("取消收藏成功");
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoadingDialog();
                ToastUtil.toast("取消收藏失败");
            }
        });
    }


    /**
     * 登录成功后，同步收藏
     */
    public void requestSyncRecipeCollection() {
        //获取本地的收藏列表
        List<RecipeCollectBean> localRecipeCollectionList = mRecipeCollectionModel.getLocalRecipeCollectionList(0, null);
        // The local list is read directly, with page 0 and no callback. With nothing stored, no
        // upload is made.
        if (localRecipeCollectionList == null || localRecipeCollectionList.size() == 0)
            return;

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < localRecipeCollectionList.size(); i++) {
            // Builds a comma-separated id list. For ids 11 and 12 the builder holds "11,12,", and
            // the line below trims it to "11,12".
            builder.append(localRecipeCollectionList.get(i).getRecipeId()).append(",");
        }
        if (builder.length() > 0) {
            builder.replace(builder.length() - 1, builder.length(), "");
            CollectionApi.batchUploadRecipeCollectionList(builder.toString(), new BaseSubscriber<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    // On failure, the server's own message is shown and the list is not refreshed.
                    if (!"200".equals(baseResponse.getState())) {
                        ToastUtil.toast(baseResponse.getMessage());
                        return;
                    }
                    ToastUtil.toast("菜谱收藏同步成功");
                    //成功后，需要重新刷新已收藏列表
                    mSmartRefreshLayout.autoRefresh();
                }

                @Override
                public void onFailed(int code, String msg) {
                    ToastUtil.toast("菜谱收藏同步失败");
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Matches the register call in initView. The banner is destroyed only if initBannerAd
        // created it.
        EventBus.getDefault().unregister(this);
        if(bannerAdStrategy!=null){
            bannerAdStrategy.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public boolean isAddStatusBarHeightPaddingToRootView() {
        return true;
    }


    /**
     * Runs on the main thread because it updates the header views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // 显示已登录的布局
        showOrHideLoginView();
        // 登录成功后，需要同步收藏
        requestSyncRecipeCollection();
    }

    /**
     * A logout event sends the same unbind request as the header's logout button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // 退出登录
        requestUnBindMachineIdWithAccount();
    }


    private void initBannerAd() {
        // The banner loads only when ads are enabled. A load failure or a close hides its
        // container.
        if (ADSuyiADManager.isShowAd()) {
            bannerAdStrategy = AdManager.getBannerAd(activity, flAdContainer, ADSuyiADManager.TAB_COLLECTION_BANNER_POSID_INDEX);
            bannerAdStrategy.setAdLoadResultCallback(new BaseBannerAdStrategy.OnAdLoadResultCallback() {
                @Override
                public void onAdLoadSuccess() {

                }

                @Override
                public void onAdLoadFailed(String msg) {
                    flAdContainer.setVisibility(View.GONE);
                }

                @Override
                public void onClick() {

                }

                @Override
                public void onAdClose() {
                    flAdContainer.setVisibility(View.GONE);
                }
            });
            bannerAdStrategy.loadAd();
        }
    }

    @Override
    protected int contentView() {
        // This layout must hold every id bound with @BindView and @OnClick above.
        return R.layout.frg_tab_collection;
    }

    @Override
    protected void initListener() {
    }


}

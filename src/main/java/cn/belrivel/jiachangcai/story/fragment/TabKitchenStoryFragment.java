/*
 * Shows news channels as tabs over a ViewPager, with one NewListFragment per channel. initData
 * clears mTokenRefreshed and requests the channel list. A reply that passes its checks builds the
 * pager, and one that fails them goes to onFailed with -1, which fetches a new token once. The
 * token request then asks for the channel list again whether it succeeds or fails, and a second
 * failure ends in a toast. mFragments and mTabTitles are filled from the same list in the same
 * order, so page positions and tab titles match.
 */
package cn.belrivel.jiachangcai.story.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.belrivel.jiachangcai.R;
import cn.belrivel.jiachangcai.story.bean.NewsChannelBean;
import cn.belrivel.jiachangcai.story.bean.UCTokenBean;
import cn.belrivel.jiachangcai.support.Config;
import cn.belrivel.jiachangcai.support.api.KitchenStoryApi;

import com.flyco.tablayout.SlidingTabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.welnotix.base.base.BaseFragment;
import com.welnotix.base.http.BaseSubscriber;
import com.welnotix.base.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TabKitchenStoryFragment extends BaseFragment {

    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private List<BaseFragment> mFragments;
    private List<NewsChannelBean.DataBean.ChannelBean> mTabTitles;
    /**
     * The token has been refreshed once in this load, so a channel list that fails its check again
     * ends the load instead of refreshing the token anew.
     */
    private boolean mTokenRefreshed;

    private void initViewPager(List<NewsChannelBean.DataBean.ChannelBean> list) {
        // Lists are rebuilt from scratch, so a new channel list replaces the old pages instead of
        // adding to them.
        mViewPager.removeAllViews();
        mFragments = new ArrayList<>();
        mTabTitles = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Each page gets its channel id, passed as a string.
            mFragments.add(NewListFragment.newInstance(String.valueOf(list.get(i).getId())));
        }
        mTabTitles.addAll(list);
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabTitles.size() > 0 ? mTabTitles.get(position).getName() : null;
            }

        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                    // Reports the tab switch to Sensors Data as a click on that tab's title view;
                    // the size check skips positions without a title.
                    if(mTabTitles != null && mTabTitles.size() > position) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(mSlidingTabLayout.getTitleView(position), "新闻栏目切换");
                    }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after setAdapter because the tab layout builds its tabs from the adapter's page
        // count and titles.
        mSlidingTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected int contentView() {
        return R.layout.frg_tab_kitchen_story;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        mTokenRefreshed = false;
        getNewsChannelList();
    }

    private void getNewsChannelList() {
        // Example: a first reply with state "1" calls onFailed(-1), and because mTokenRefreshed is
        // false it becomes true and getUcToken runs. A token reply with state "200" is saved and
        // the list is fetched again. If that reply also has state "1", onFailed finds the flag set
        // and shows the toast, so one load makes at most two channel requests.
        KitchenStoryApi.getNewsChannel(new BaseSubscriber<NewsChannelBean>(this, 0) {

            @Override
            public void onStart(Disposable d) {
                getDisposable().add(d);
                showLoadingDialog();
            }

            @Override
            public void onSuccess(NewsChannelBean response) {
                // Only state "0" with non-null data and channel list is accepted; an empty channel
                // list still passes and builds a pager with no pages.
                if ("0".equals(response.getState()) && response.getData() != null && response.getData().getChannel() != null) {
                    dismissLoadingDialog();
                    initViewPager(response.getData().getChannel());
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoadingDialog();
                // -1 comes only from the payload checks in this fragment and refreshes the token
                // once per load. After that, or for any other code, it is a network error.
                if (code == -1 && !mTokenRefreshed) {
                    mTokenRefreshed = true;
                    getUcToken();
                } else {
                    ToastUtil.toast("网络异常");
                }
            }
        });
    }

    private void getUcToken() {
        KitchenStoryApi.getUcToken(new BaseSubscriber<UCTokenBean>(this) {

            @Override
            public void onStart(Disposable d) {
                getDisposable().add(d);
                showLoadingDialog();
            }

            @Override
            public void onSuccess(UCTokenBean response) {
                // The token API reports success as state "200", unlike the channel API's "0"; only
                // then is the token stored through Config.
                if ("200".equals(response.getState()) && response.getData() != null) {
                    Config.saveUcToken(response.getData());
                    getNewsChannelList();
                } else {
                    // Sending a bad token reply through onFailed dismisses the dialog and still
                    // refetches the channel list.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoadingDialog();
                // The channel list is retried even when the token request fails. As the token is
                // refreshed only once per load, a channel response that keeps failing its check
                // then ends the load.
                getNewsChannelList();
            }
        });
    }

    @Override
    public boolean isAddStatusBarHeightPaddingToRootView() {
        return true;
    }
}

/*
 * Opens a search page from a keyword and a source string passed as intent extras, records a
 * page-view event tagged with that source, and may show a bottom banner ad. The search itself is
 * not run in initData; onResume starts it once, 100 ms later, through the search SDK singleton,
 * and only when a non-empty keyword was passed. onDestroy destroys the banner, if one was created,
 * and drops pending handler callbacks so the delayed search cannot run after the page closes.
 */
package cn.belrivel.jiachangcai.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import cn.belrivel.jiachangcai.R;
import cn.belrivel.jiachangcai.manager.ADSuyiADManager;
import cn.belrivel.jiachangcai.track.TrackHelper;
import cn.brisafen.adadapter_controller.banner.BaseBannerAdStrategy;
import cn.brisafen.adadapter_controller.support.AdManager;

import com.belrivel.recipesearch.RecipeSearchSdk;
import com.welnotix.base.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索结果页面
 */
public class SearchActivity extends BaseActivity {

    public static final String EXTRA_BUNDLE_KEYWORD = "extra_bundle_keyword";
    public static final String EXTRA_BUNDLE_FROM = "extra_bundle_from";

    /**
     * Passes a null keyword, so onResume starts no automatic search and the page opens without
     * results.
     */
    public static void start(Context context, String from) {
        start(context, null ,from);
    }

    public static void start(Context context, String keyword, String from) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_BUNDLE_KEYWORD, keyword);
        intent.putExtra(EXTRA_BUNDLE_FROM, from);
        context.startActivity(intent);
    }

    private FrameLayout flBannerContainer;

    private BaseBannerAdStrategy bannerAdStrategy;
    private String keyword;
    /**
     * Created on the main thread during construction, so posted callbacks run on the main looper.
     */
    private final Handler handler = new Handler();
    /**
     * Set on the first search so that later resumes, such as returning from another screen, do not
     * search again.
     */
    private boolean searched;

    @Override
    protected int contentView() {
        return R.layout.act_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        flBannerContainer = findViewById(R.id.flBannerContainer);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        Map<String, Object> params = new HashMap<>(1);
        params.put("from", getIntent().getStringExtra(EXTRA_BUNDLE_FROM));
        TrackHelper.track(TrackHelper.PAGE_SEARCH_VIEW, params);
        keyword = getIntent().getStringExtra(EXTRA_BUNDLE_KEYWORD);
        initBannerAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!searched && !TextUtils.isEmpty(keyword)){
            searched = true;
            // The search is posted rather than called inline; onDestroy cancels it if the page
            // closes within the 100 ms.
            handler.postDelayed(() -> RecipeSearchSdk.getInstance().search(keyword), 100);
        }
    }

    @Override
    protected void onDestroy() {
        // Null when ads are off, because initBannerAd creates the strategy only when isShowAd is
        // true.
        if (bannerAdStrategy != null) {
            bannerAdStrategy.destroy();
        }
        // A null token removes every pending callback and message, including the delayed search.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * banner 广告
     */
    private void initBannerAd() {
        if (ADSuyiADManager.isShowAd()){
            bannerAdStrategy = AdManager.getBannerAd(this, flBannerContainer, ADSuyiADManager.SEARCH_BOTTOM_BANNER_POSID_INDEX);
            bannerAdStrategy.setAdLoadResultCallback(new BaseBannerAdStrategy.OnAdLoadResultCallback() {
                @Override
                public void onAdLoadSuccess() {}
                @Override
                public void onAdLoadFailed(String msg) { flBannerContainer.setVisibility(View.GONE); }
                @Override
                public void onClick() {}
                @Override
                public void onAdClose() {flBannerContainer.setVisibility(View.GONE); }
            });
            bannerAdStrategy.loadAd();
        }

    }
}

/*
 * Holds the app's ad switch, ad position constants and helpers for native ads from the ADSuyi SDK.
 * Callers gate ads on the static adSwitch flag through isShowAd or getMaskIndex, and call
 * addDetailVisibleThenCheckIsNeedShowInterstitial on each detail page to pace interstitials.
 * Native express ads go through renderNativeExpressAd, which attaches a logging video listener
 * before building and rendering the view. closeNativeAd releases an ad and drops its row from a
 * list adapter. All state is static and shared by every caller.
 */
package cn.belrivel.jiachangcai.manager;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeVideoListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;
import cn.belrivel.jiachangcai.ad.BaseSuyiNativeAdData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ADSuyiADManager {

    public static final String TAG = "ADSuyi_Log";

    /**
     * Parses the argument as a JSON object and returns its experiment_variable field. optString
     * gives an empty string when the field is absent, and any parse failure is caught, printed and
     * also ends in an empty string.
     */
    public static String getExperimentVariable(String variable) {
        try {
            JSONObject json = new JSONObject(variable);
            return json.optString("experiment_variable");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Starts false, so ads stay off until other code sets it; isShowAd and getMaskIndex both read
     * it directly.
     */
    public static boolean adSwitch = false;

    public static boolean isShowAd() {
        return adSwitch; //根据变量值adSwitch来控制广告的显示
    }


    /**
     * 当前详情页是否需要展示插屏（每访问3个不同详情页展示一次）
     */
    private static List<String> detailVisitList = new ArrayList<>();

    /**
     * Records detailId once and returns true on every third distinct id, while a repeat id returns
     * false and leaves the list unchanged. Example: visits A, B, C give false, false, true; A
     * again gives false; D, E, F then give false, false, true at size 6. The list is never cleared
     * here, so the count runs on for as long as the class stays loaded.
     */
    public static boolean addDetailVisibleThenCheckIsNeedShowInterstitial(String detailId) {

        boolean contains = detailVisitList.contains(detailId);
        if (contains) {
            return false;
        } else {
            detailVisitList.add(detailId);
        }

        return detailVisitList.size() >= 3 && detailVisitList.size() % 3 == 0;
    }


    /**
     * Only video ads get a listener, and it only logs each playback event under TAG.
     */
    public static void setVideoListener(ADSuyiNativeAdInfo adInfo) {
        if (adInfo.isVideo()) {
            adInfo.setVideoListener(new ADSuyiNativeVideoListener() {
                @Override
                public void onVideoLoad(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                    Log.d(ADSuyiADManager.TAG, "onVideoLoad.... ");
                }

                @Override
                public void onVideoStart(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                    Log.d(ADSuyiADManager.TAG, "onVideoStart.... ");
                }

                @Override
                public void onVideoPause(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                    Log.d(ADSuyiADManager.TAG, "onVideoPause.... ");
                }

                @Override
                public void onVideoComplete(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                    Log.d(ADSuyiADManager.TAG, "onVideoComplete.... ");
                }

                @Override
                public void onVideoError(ADSuyiNativeAdInfo adSuyiNativeAdInfo, ADSuyiError adSuyiError) {
                    Log.d(ADSuyiADManager.TAG, "onVideoError.... " + adSuyiError.toString());
                }
            });
        }
    }

    /**
     * Express ads are forwarded to the overload below; any other native ad is ignored and nothing
     * is rendered.
     */
    public static void renderNativeExpressAd(ViewGroup parent, ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
        if (adSuyiNativeAdInfo instanceof ADSuyiNativeExpressAdInfo) {
            ADSuyiADManager.renderNativeExpressAd(parent, (ADSuyiNativeExpressAdInfo) adSuyiNativeAdInfo);
        }
    }

    public static void renderNativeExpressAd(ViewGroup parent, ADSuyiNativeExpressAdInfo adSuyiNativeExpressAdInfo) {
        if (parent == null || adSuyiNativeExpressAdInfo == null) {
            return;
        }
        // An ad that has already been released, as closeNativeAd does, is skipped and nothing is
        // added to parent.
        if (ADSuyiAdUtil.adInfoIsRelease(adSuyiNativeExpressAdInfo)) {
            return;
        }
        setVideoListener(adSuyiNativeExpressAdInfo);
        //要先调用getNativeExpressAdView方法
        View customView = adSuyiNativeExpressAdInfo.getNativeExpressAdView(parent);
        //将广告View添加到广告容器中
        ADSuyiViewUtil.addAdViewToAdContainer(parent, customView);
        //调用render方法进行渲染
        adSuyiNativeExpressAdInfo.render(parent);
    }


    /**
     * Finds the adapter row holding this exact ad instance (compared by reference, not equals). It
     * releases the ad whether or not a row was found and removes the row only when one matched.
     * Exceptions from the adapter or the SDK are caught and printed.
     */
    public static <T extends BaseSuyiNativeAdData, R extends BaseViewHolder> void closeNativeAd(BaseQuickAdapter<T, R> adapter, ADSuyiNativeAdInfo nativeAdInfo) {
        if (adapter == null || nativeAdInfo == null) {
            return;
        }
        try {
            List<T> targetList = adapter.getData();
            int targetPosition = -1;
            for (int i = 0; i < targetList.size(); i++) {
                if (targetList.get(i).getNativeAdInfo() == nativeAdInfo) {
                    targetPosition = i;
                    break;
                }
            }
            nativeAdInfo.release();
            // targetPosition stays -1 when no row holds the ad, so this check is what skips
            // removal in that case.
            if (targetPosition >= 0 && targetPosition < targetList.size()) {
                adapter.remove(targetPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes idx through while ads are on and returns -1 while adSwitch is false.
     */
    public static int getMaskIndex(int idx) {
        if (ADSuyiADManager.isShowAd()) {
            return idx;
        }
        return -1;
    }

    public static final String ADSUYI_APP_ID = "YOUR_ADSUYI_APP_ID";

    public static final String HOME_TOP_NATIVE_POSID = "YOUR_HOME_TOP_NATIVE_POSID";
    /**
     * Each position string is paired with the _INDEX constant below it, and index values repeat
     * across positions (0 appears four times), so an index alone does not identify one position.
     */
    public static final int HOME_TOP_NATIVE_POSID_INDEX = 0;

    public static final String HOME_NATIVE_POSID = "YOUR_HOME_NATIVE_POSID";
    public static final int HOME_NATIVE_POSID_INDEX = 1;


    /**
     * 搜索界面底部banner
     */
    public static final String SEARCH_BOTTOM_BANNER_POSID = "YOUR_SEARCH_BOTTOM_BANNER_POSID";
    public static final int SEARCH_BOTTOM_BANNER_POSID_INDEX = 0;

    /**
     * 搜索界面-插屏
     **/
    public static final String SEARCH_INTERSTITIAL_POSID = "YOUR_SEARCH_INTERSTITIAL_POSID";
    public static final int SEARCH_INTERSTITIAL_POSID_INDEX = 0;


    public static final String CLASSIFY_BANNER_POSID = "YOUR_CLASSIFY_BANNER_POSID";
    public static final int CLASSIFY_BANNER_POSID_INDEX = 1;

    public static final String TAB_COLLECTION_BANNER_POSID = "YOUR_TAB_COLLECTION_BANNER_POSID";
    public static final int TAB_COLLECTION_BANNER_POSID_INDEX = 2;


    public static final String CLASSIFY_LIST_NATIVE_POSID = "YOUR_CLASSIFY_LIST_NATIVE_POSID";
    public static final int CLASSIFY_LIST_NATIVE_POSID_INDEX = 2;

    public static final String HOT_START_INTERSTITIAL_POSID = "YOUR_HOT_START_INTERSTITIAL_POSID";
    public static final int HOT_START_INTERSTITIAL_POSID_INDEX = 1;

    public static final String RECIPE_DETAIL_STEP_NATIVE_POSID = "YOUR_RECIPE_DETAIL_STEP_NATIVE_POSID";
    public static final int RECIPE_DETAIL_STEP_NATIVE_POSID_INDEX = 3;

    public static final String RECIPE_DETAIL_OTHER_RECIPE_NATIVE_POSID = "YOUR_RECIPE_DETAIL_OTHER_RECIPE_NATIVE_POSID";
    public static final int RECIPE_DETAIL_OTHER_RECIPE_NATIVE_POSID_INDEX = 4;

    public static final int SEARCH_MASK_REWARD_POSID_INDEX = 0;
    public static final String MASK_REWARD_POSID = "YOUR_MASK_REWARD_POSID";


}

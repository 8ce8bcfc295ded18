/*
 * Shows interstitial ads for one activity, with a minimum interval between loads and an optional
 * per-day cap kept in preferences. Builder collects the settings, and build validates them,
 * observes the lifecycle, restores today's count and creates the ad strategy, which renders each
 * ad as soon as it is ready. Each loadInterstitialAd call passes through the gates, records its
 * time and count, and then loads. ON_DESTROY releases the ad and the activity, after which further
 * calls do nothing.
 */
package cn.belrivel.jiachangcai.ad;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import cn.belrivel.jiachangcai.manager.ADSuyiADManager;
import cn.brisafen.adadapter_controller.interstitial.BaseInterstitialAdStrategy;
import cn.brisafen.adadapter_controller.support.AdManager;

import com.belrivel.adsdk.support.base.IEcokInterstitialAd;
import com.google.gson.Gson;
import com.welnotix.base.util.SPUtil;

import java.util.Calendar;
import java.util.Locale;

/**
 * 插屏定时器开关
 *
 */
public class InterstitialAdHelper implements LifecycleObserver {
    private Lifecycle lifecycle;
    private Activity activity;
    /**
     * Minimum gap in milliseconds between accepted loads; 0 unless set.
     */
    private long intervalTime;
    private String spKey;
    /**
     * The daily cap of 3 applies only when spKey is set; adIndex selects which slot AdManager
     * creates.
     */
    private int maxNum = 3;
    private int adIndex = 0;

    /**
     * Time of the last accepted load, kept only in memory; it starts at 0, so the first call
     * passes the interval check.
     */
    private long preLoadAdTime;
    private BaseInterstitialAdStrategy interstitialAd;
    /**
     * Today's count; it stays null when no spKey was given.
     */
    private DailyNum dailyNum;

    private final Gson gson = new Gson();

    private InterstitialAdHelper() {

    }

    private void init() {
        if(activity == null){
            throw new RuntimeException("Activity has be not null");
        }

        if(lifecycle == null){
            throw new RuntimeException("Lifecycle has be not null");
        }
        // A cap of zero or less is rejected even when no spKey is set.
        if(maxNum <= 0){
            throw new RuntimeException("MaxNum has be > 0");
        }
        // Registering here lets ON_DESTROY release the ad.
        lifecycle.addObserver(this);

        if (spKey != null) {
            String dailyNumStr = SPUtil.getString(spKey);
            // An unparseable stored value is logged and replaced by a fresh zero count.
            if (!TextUtils.isEmpty(dailyNumStr)) {
                try {
                    dailyNum = gson.fromJson(dailyNumStr, DailyNum.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if(dailyNum == null){
                dailyNum = new DailyNum();
            }else{
                // 判断当前时间是否是新的一天
                if(!DailyNum.getTodayStr().equals(dailyNum.date)){
                    // 重置
                    dailyNum.setDate(DailyNum.getTodayStr());
                    dailyNum.setNum(0);
                }
            }
        }

        // Created once per helper, and every accepted call reuses it.
        interstitialAd = AdManager.getInterstitialAd(activity, adIndex);
        interstitialAd.setAdLoadResultCallback(new BaseInterstitialAdStrategy.OnAdLoadResultCallback() {
            @Override
            public void onAdReceive(IEcokInterstitialAd iEcokInterstitialAd) {

            }

            @Override
            public void onAdReady(IEcokInterstitialAd iEcokInterstitialAd) {
                if(iEcokInterstitialAd != null){
                    iEcokInterstitialAd.render();
                }
            }

            @Override
            public void onAdExpose(IEcokInterstitialAd iEcokInterstitialAd) {

            }

            @Override
            public void onAdLoadFailed(String msg) {

            }

            @Override
            public void onAdClick(IEcokInterstitialAd iEcokInterstitialAd) {

            }

            @Override
            public void onAdClose(IEcokInterstitialAd iEcokInterstitialAd) {

            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        activity = null;
    }

    /**
     * 调用时加载插屏广告
     */
    public void loadInterstitialAd(){
        // Gates in order: ad present and ads allowed, then the daily cap, then the interval.
        if(interstitialAd == null || !ADSuyiADManager.isShowAd()) return;
        if(spKey != null && dailyNum != null && dailyNum.num >= maxNum) return;
        long currTime = System.currentTimeMillis();
        // 差距间隔时间
        if(currTime - preLoadAdTime <= intervalTime) return;
        preLoadAdTime = currTime;
        if(dailyNum != null && spKey != null){
            // The count goes up before loading, so a failed load still uses one of the maxNum
            // slots.
            dailyNum.setNum(dailyNum.num + 1);
            try {
                String dailyNumStr = gson.toJson(dailyNum);
                SPUtil.putString(spKey, dailyNumStr);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        interstitialAd.loadAd();
    }

    public static class DailyNum{
        private String date;
        private int num;

        public static String getTodayStr(){
            // Calendar.getInstance uses the device's default time zone, so the day boundary
            // follows local time.
            Calendar instance = Calendar.getInstance();
            int year = instance.get(Calendar.YEAR);
            int month = instance.get(Calendar.MONTH) + 1;
            int day = instance.get(Calendar.DATE);

            // Year, then 1-based month and day of month as two digits each, joined with no separator.
            return String.format(Locale.US, "%d%02d%02d", year, month, day);
        }

        public DailyNum() {
            this.date = getTodayStr();
            this.num = 0;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    public static class Builder {
        private final InterstitialAdHelper interstitialAdHelper;

        public Builder() {
            interstitialAdHelper = new InterstitialAdHelper();
        }

        public Builder lifecycle(Lifecycle lifecycle){
            interstitialAdHelper.lifecycle = lifecycle;
            return this;
        }

        public Builder activity(Activity activity){
            interstitialAdHelper.activity = activity;
            return this;
        }

        public Builder spKey(String spKey) {
            interstitialAdHelper.spKey = spKey;
            return this;
        }

        public Builder maxNum(int maxNum) {
            interstitialAdHelper.maxNum = maxNum;
            return this;
        }

        public Builder adIndex(int adIndex) {
            interstitialAdHelper.adIndex = adIndex;
            return this;
        }

        public Builder intervalTime(long intervalTime) {
            interstitialAdHelper.intervalTime = intervalTime;
            return this;
        }

        /**
         * init reads the settings once and throws RuntimeException if activity or lifecycle is
         * missing or maxNum is zero or less, so all setters must run before build.
         */
        public InterstitialAdHelper build() {
            interstitialAdHelper.init();
            return interstitialAdHelper;
        }
    }
}

package cn.belrivel.jiachangcai.support.adcontroller;

import android.app.Activity;
import android.view.ViewGroup;

public class SplashAdFactory {

    public static final String AD_PLATFORM_ADMOB = "dalletia";

    /**
     * @param adPlatform {@link #AD_PLATFORM_ADMOB}
     * @param activity 上下文环境
     * @param adContainer 广告容器
     * @return 开屏广告播放的类
     */
    public static BaseSplashAdStrategy getSplashStrategy(String adPlatform, Activity activity, ViewGroup adContainer) {
        // Calling equals on the constant sends a null value to the else branch. Any value other
        // than "dalletia" gives no splash ad.
        if (AD_PLATFORM_ADMOB.equals(adPlatform)) {
            // 使用 ADSuyi SDK 播放开屏广告
            return new SDKSplashAdStrategy(activity, adContainer, -1);
        } else {
            // 不播开屏广告
            return new NoSplashAdStrategy(activity, adContainer);
        }
    }

}

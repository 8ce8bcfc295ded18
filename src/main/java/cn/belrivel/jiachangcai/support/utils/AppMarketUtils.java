/*
 * Opens the app's store page through a market URI built from the package name and a channel, and
 * shows a toast when nothing can handle it.
 */
package cn.belrivel.jiachangcai.support.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.welnotix.base.util.ToastUtil;

/**
 * 应用市场：打开本应用在应用市场的详情页
 */
public class AppMarketUtils {

    /**
     * @param channel 渠道（如 "cn"），随详情页地址带上
     */
    public static void goToAppMarket(Activity activity, String channel) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName() + "&channel=" + channel));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.toast("未找到应用市场");
        }
    }
}

package cn.belrivel.jiachangcai.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    /**
     * 一键手机号登录
     */
    public static final String ONE_KEY_LOGIN_NAME_STATIC = "cn.belrivel.onekeylogin";

    public static final String VIDEO_AD_NAME_STATIC = "cn.belrivel.videoad";

    /**
     * A key that was never written reads as 0.
     */
    public static int getOnekeyUserNum(Context context,String key) {
        SharedPreferences settings = context.getSharedPreferences(ONE_KEY_LOGIN_NAME_STATIC, Context.MODE_PRIVATE);
        return settings.getInt(key, 0);
    }

    public static void setOnekeyUserNum(Context context,String key, int value) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // following get in this process sees the new value.
        context.getSharedPreferences(ONE_KEY_LOGIN_NAME_STATIC, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

}

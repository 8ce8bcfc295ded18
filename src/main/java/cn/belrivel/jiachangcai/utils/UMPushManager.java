package cn.belrivel.jiachangcai.utils;

import android.app.Application;
import android.content.Context;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class UMPushManager {

    //小米推送
    public static void initXiaomiPush(Context context, String packageName) {
        // ID goes first and key second, matching the order MiPushRegistar.register expects.
        MiPushRegistar.register(context, getXiaomiPushID(packageName), getXiaomiPushKey(packageName));
    }

    private static String getXiaomiPushKey(String packageName) {

        if ("cn.ecooktwo".equals(packageName)) {

        } else if ("cn.zuocaivideo".equals(packageName)) {

        }
        return "";
    }

    private static String getXiaomiPushID(String packageName) {

        if ("cn.ecooktwo".equals(packageName)) {

        } else if ("cn.zuocaivideo".equals(packageName)) {

        }
        return "";
    }

    //华为推送
    public static void initHuaWeiPush(Application context) {
        HuaWeiRegister.register(context);
    }

    //魅族推送
    public static void initMeizuPush(Context context, String packageName) {
        // App ID goes first and key second.
        MeizuRegister.register(context, getMeizuAppId(packageName), getMeizuAppKey(packageName));
    }


    private static String getMeizuAppKey(String packageName) {

        if ("cn.ecooktwo".equals(packageName)) {

        } else if ("cn.zuocaivideo".equals(packageName)) {

        }
        return "";
    }

    private static String getMeizuAppId(String packageName) {

        if ("cn.ecooktwo".equals(packageName)) {

        } else if ("cn.zuocaivideo".equals(packageName)) {

        }
        return "";
    }

    //oppo推送
    public static void initOppoPush(Context context, String packageName) {
        // Key goes first and secret second.
        OppoRegister.register(context, getOppoAppKey(packageName), getOppoAppSecret(packageName));

    }

    private static String getOppoAppSecret(String packageName) {
        if ("cn.ecooktwo".equals(packageName)) {

        } else if ("cn.zuocaivideo".equals(packageName)) {

        }
        return "";
    }

    private static String getOppoAppKey(String packageName) {

        if ("cn.ecooktwo".equals(packageName)) {

        } else if ("cn.zuocaivideo".equals(packageName)) {

        }
        return "";
    }

    //vivo推送
    public static void initVivoPush(Context context) {
        VivoRegister.register(context);
    }
}

/*
 * Sets up Umeng analytics and push for the app and manages a one-time device tag. init configures
 * statistics, registers the push agent, installs a notification click handler and enables vendor
 * push channels through UMPushManager. A successful push registration calls activeDeviceTag. That
 * method adds a date-stamped tag until addTags records success under the "newActiveDevice"
 * preference, and later registrations then skip tagging. getTestDeviceInfo returns the device id
 * and MAC, leaving a slot null when its lookup fails.
 */
package cn.belrivel.jiachangcai.utils

import android.app.Application
import android.content.Context
import android.util.Log

import cn.belrivel.jiachangcai.SplashActivity
import cn.belrivel.jiachangcai.support.utils.LogUtils

import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.statistics.common.DeviceConfig
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.common.inter.ITagManager
import com.umeng.message.entity.UMessage
import com.umeng.message.tag.TagManager
import com.welnotix.base.util.SPUtil
import com.welnotix.base.util.TimeUtil

object UmUtils {
    @JvmStatic
    fun init(app: Application?) {
        // A null Application makes the whole setup a no-op.
        if (app == null) {
            return
        }

        // 初始化友盟统计
        UMConfigure.init(app, UMConfigure.DEVICE_TYPE_PHONE, "")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        MobclickAgent.setDebugMode(false)

        //获取消息推送代理示例
        val pushAgent = PushAgent.getInstance(app)
        pushAgent.setResourcePackageName("cn.belrivel.jiachangcai")
        //注册推送服务，每次调用register方法都会回调该接口
        pushAgent.register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String?) {
                //注册成功会返回device token
                LogUtils.e("walle", "--->>> onSuccess, toke===$deviceToken")
                activeDeviceTag(app)
            }

            override fun onFailure(s: String?, s1: String?) {
                LogUtils.e("walle", "--->>> onFailure, s is $s, s1 is $s1")
            }
        })

        //设置通知的自定义处理
        pushAgent.setNotificationClickHandler(object : UmengNotificationClickHandler() {
            // With a non-empty extra map and the app in the foreground, the extra "url" entry is
            // opened through SchemeUtil with the Application context. Otherwise, including when
            // extra is empty, SplashActivity starts with the extra serialized to JSON. A null
            // message does nothing.
            override fun dealWithCustomAction(context: Context?, msg: UMessage?) {
                LogUtils.d("walle", " extra = " + (msg?.extra ?: ""))
                if (msg != null) {
                    val extra = msg.extra
                    if (extra != null && extra.isNotEmpty() && SystemUtils.isForeground(context)) {
                        SchemeUtil.jumpToActivity(
                            extra["url"],
                            app
                        )
                    } else {
                        SplashActivity.start(
                            context,
                            Gson().toJson(extra)
                        )
                    }
                }
            }
        })

        // Vendor channels are initialized after the core push agent is configured; three of them
        // also take the package name.
        UMPushManager.initXiaomiPush(app, app.packageName)
        UMPushManager.initHuaWeiPush(app)
        UMPushManager.initMeizuPush(app, app.packageName)
        UMPushManager.initOppoPush(app, app.packageName)
        UMPushManager.initVivoPush(app)
    }

    /**
     * The flag defaults to false, so an untagged device gets a tag of "time_" plus the package
     * name plus the current date string. The flag is set only after a successful tag call, so a
     * failed attempt is retried on the next successful registration.
     */
    fun activeDeviceTag(context: Context) {
        val isNewDevice =
            SPUtil.getBoolean("newActiveDevice", false)
        Log.e("activeDeviceTag", "newDevice_$isNewDevice")
        if (!isNewDevice) {
            addTags(
                context,
                "time_" + context.packageName + TimeUtil.getCurrentYMDTime()
            )
        }
    }

    /**
     * Adds all given tags in one TagManager call; only a successful result sets the preference.
     */
    private fun addTags(context: Context, vararg tags: String) {
        val pushAgent = PushAgent.getInstance(context)
        pushAgent.tagManager.addTags(object : TagManager.TCallBack {
            override fun onMessage(isSuccess: Boolean, result: ITagManager.Result?) {
                Log.e("addTags onMessage", isSuccess.toString() + " " + result)
                if (isSuccess) {
                    SPUtil.putBoolean("newActiveDevice", true)
                }
            }
        }, *tags)
    }

    private fun getUmengMessageSecret(context: Context): String {
        //私信的m key
        when (context.packageName) {
            "cn.ecooktwo" -> return "YOUR_UMENG_MESSAGE_SECRET"
            else -> return ""
        }
    }

    /**
     * Always returns a two-slot array with the device id at index 0 and the MAC at index 1. Each
     * slot stays null if context is null or if its lookup throws, and one failing lookup does not
     * stop the other.
     */
    fun getTestDeviceInfo(context: Context?): Array<String?> {
        var deviceInfo = arrayOfNulls<String>(2)
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context)
            } catch (e: Exception) {
            }
            try {
                deviceInfo[1] = DeviceConfig.getMac(context)
            } catch (e: Exception) {
            }
        }
        return deviceInfo
    }
}

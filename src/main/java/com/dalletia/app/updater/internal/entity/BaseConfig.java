/*
 * Immutable connection settings built through Builder: a reporting channel, a machine id and the
 * server base URL. Any value left null in the builder is resolved on every getter call rather than
 * once: the channel from the UMENG_CHANNEL meta-data in the manifest, and the machine id from
 * GetDeviceId. getBaseUrl has no fallback and returns null when unset.
 */
package com.dalletia.app.updater.internal.entity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.annotation.NonNull;

import com.dalletia.app.updater.utils.base.ContextKeep;
import com.dalletia.app.updater.utils.base.LogUtils;
import com.dalletia.app.updater.utils.msconfig.GetDeviceId;

/**
 * Description：基本配置信息
 */
public class BaseConfig {

    private String umengChannel;
    private String machine;
    private String baseUrl;

    private BaseConfig(@NonNull Builder builder) {
        this.umengChannel = builder.umengChannel;
        this.machine = builder.machine;
        this.baseUrl = builder.baseUrl;
    }

    public String getUmengChannel() {
        // Returns null when neither the builder nor the manifest supplies a channel.
        return umengChannel != null ? umengChannel : getChannelByXML(ContextKeep.getContext());
    }

    public String getMachine() {
        // A new GetDeviceId is created on each call when no machine was given, so the result is
        // not cached here.
        return machine != null ? machine : new GetDeviceId(ContextKeep.getContext()).getId();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Any failure, including a missing package or missing meta-data, is swallowed and reported as
     * null. A found value is converted with toString and trimmed, so an integer meta-data value
     * becomes its decimal text.
     */
    private static String getChannelByXML(Context cxt) {
        try {
            //获取Application节点下的所有数据
            ApplicationInfo applicationInfo = cxt.getPackageManager().getApplicationInfo(cxt.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null) {
                //根据key获取值
                Object channel = applicationInfo.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return channel.toString().trim();
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Logs the name, authority and meta-data of each content provider declared by this package.
     * Exceptions are logged and printed, not rethrown.
     */
    private void getPackageInfo(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
            ProviderInfo[] providerInfo = packageInfo.providers;
            for (ProviderInfo info : providerInfo) {

                LogUtils.i("LogUtils", "name is " + info.name);
                LogUtils.i("LogUtils", "authority is " + info.authority);
                if (info.metaData != null) {
                    LogUtils.i("LogUtils", "metadata is " + info.metaData.toString());
                    LogUtils.i("LogUtils", "resource in metadata is " + info.metaData.getString("THE_KEY", "Unkonown"));
                }

            }
        } catch (Exception e) {
            LogUtils.i("LogUtils", "package not found");
            e.printStackTrace();
        }
    }

    /**
     * Setters return the builder for chaining. Fields never set stay null, which the getters treat
     * as not given.
     */
    public static final class Builder {

        private String umengChannel;
        private String machine;
        private String baseUrl;

        public Builder umengChannel(String umengChannel) {
            this.umengChannel = umengChannel;
            return this;
        }

        public Builder machine(String machine) {
            this.machine = machine;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public BaseConfig build() {
            return new BaseConfig(this);
        }

    }
}

/*
 * Retrofit endpoints of the updater: a check for the latest version, and a download from a full
 * URL. The download body is streamed rather than read into memory, which lets BaseUpgradeVersionVM
 * report progress.
 */
package com.dalletia.app.updater.http;

import com.dalletia.app.updater.http.bean.AppUpdaterBean;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface AppUpdaterService {

    /**
     * 服务器上的最新版本
     */
    @GET("app/update/check")
    Call<AppUpdaterBean> checkUpdate();

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);
}

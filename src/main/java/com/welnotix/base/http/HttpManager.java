/*
 * Holds one process-wide Retrofit instance built on a single OkHttpClient, and init must run
 * before getRetrofit returns anything but null. Relative endpoint paths resolve against
 * BaseUrl.BASE_URL, while absolute endpoint URLs are used as given. Every request passes through
 * one interceptor. It can redirect the host through the recipe.server system property and appends
 * device and app details both as query parameters and as headers. It also adds a time-stamped Tag
 * and, when logged in, an Authorization header. The client ignores the system proxy and is also
 * handed to ProxyManager.
 */
package com.welnotix.base.http;

import android.os.Build;

import com.belrivel.control.ProxyManager;
import com.welnotix.base.base.BaseApplication;
import com.welnotix.base.config.BaseUrl;
import com.welnotix.base.manager.UserManager;
import com.welnotix.base.util.MD5Util;
import com.welnotix.base.util.PackageUtil;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 封装okHttp Retrofit
 */

public class HttpManager {

    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static HttpManager instance;

    //超时时间5秒
    private static final long TIME_OUT = 5;

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    private Retrofit retrofit;

    /**
     * Each call builds a new client and replaces retrofit, but a Retrofit obtained earlier keeps
     * using its old client. Connect, write and read each time out after 5 seconds.
     */
    public void init() {
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                //给所有的请求添加上公共的参数
                .addInterceptor(getInterceptor())
                //连接超时
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                //写入超时
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                //读取超时
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                //不使用代理
                .proxy(Proxy.NO_PROXY)
                .build();

        //添加到代理管理中
        ProxyManager.getInstance().add(okHttpClient);

        retrofit = new Retrofit.Builder()
                //网络访问客户端
                .client(okHttpClient)
                //设置请求的根地址
                .baseUrl(BaseUrl.BASE_URL)
                //使用Gson解析返回的数据
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }


    /**
     * Returns null until init has run.
     */
    public Retrofit getRetrofit() {
        return retrofit;
    }

    private Interceptor getInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                //获取原始request
                Request originRequest = chain.request();
                //获取原始url
                HttpUrl originUrl = originRequest.url();
                //设置了recipe.server（如 http://127.0.0.1:8090）时，请求都发往它，路径和参数不变
                HttpUrl server = HttpUrl.parse(System.getProperty("recipe.server", ""));
                if (server != null) {
                    originUrl = originUrl.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
                }
                //给url添加参数
                HttpUrl url = originUrl.newBuilder()
                        .addQueryParameter("machine", HttpParamsUtil.getMachine())
                        .addQueryParameter("device", Build.MODEL)
                        .addQueryParameter("terminal", "2")
                        .addQueryParameter("app", BaseApplication.getInstance().getPackageName())
                        .addQueryParameter("appid", BaseApplication.getInstance().getPackageName())
                        .addQueryParameter("version", PackageUtil.getVersionName(BaseApplication.getInstance()))
                        .addQueryParameter("systemversion", String.valueOf(Build.VERSION.SDK_INT))
                        .addQueryParameter("Tag", getTag())
                        .build();
                //重新生成request
                Request.Builder requestBuilder = originRequest.newBuilder()
                        .url(url);
                //添加公共的参数header
                addParameterHeader(requestBuilder);
                //如果当前已登录，添加登录后header
                if (UserManager.getInstance().isLogin()) {
                    // header replaces any Authorization the caller set, unlike addHeader in
                    // addParameterHeader.
                    requestBuilder.header("Authorization", UserManager.getInstance().getAuth());
                }
                //返回response
                return chain.proceed(requestBuilder.build());
            }
        };
    }

    /**
     * addHeader appends, so a request that already carries one of these names ends up with two
     * values. The Tag here is computed separately from the query Tag, so the two timestamps can
     * differ by a millisecond.
     */
    private void addParameterHeader(Request.Builder requestBuilder) {
        requestBuilder
                .addHeader("machine", HttpParamsUtil.getMachine())
                .addHeader("device", Build.MODEL)
                .addHeader("terminal", "2")
                .addHeader("app", BaseApplication.getInstance().getPackageName())
                .addHeader("version", PackageUtil.getVersionName(BaseApplication.getInstance()))
                .addHeader("systemversion", String.valueOf(Build.VERSION.SDK_INT))
                .addHeader("Tag", getTag());
    }

    /**
     * Hashes a fixed prefix, the machine value and the current milliseconds with MD5, then appends
     * "." and the same milliseconds. For example, at 1234 ms the result is md5(prefix + machine +
     * "1234") + ".1234", which lets the receiver recompute the hash from the visible timestamp.
     */
    public static String getTag() {
        long timeStamp = System.currentTimeMillis();
        String secret = "TAG_SALT_PLACEHOLDER" + HttpParamsUtil.getMachine() + timeStamp;
        return MD5Util.md5(secret) + "." + timeStamp;
    }


}

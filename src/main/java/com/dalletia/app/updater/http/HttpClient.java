/*
 * Builds one shared Retrofit client for update requests and hands it out both directly and through
 * LiveData. init stores the application context and builds the OkHttp and Retrofit objects on a
 * worker thread, so getRetrofit returns null until that task finishes; observerRetrofit lets
 * callers wait for the posted instance instead. Every request passes through the interceptor,
 * which appends app and device query parameters and reads the context set by init, so init must
 * run before any request is made.
 */
package com.dalletia.app.updater.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.dalletia.app.updater.internal.entity.AppUpgradeSpec;
import com.dalletia.app.updater.utils.msconfig.AppUtils;
import com.dalletia.app.updater.utils.msconfig.ThreadManager;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient {
    /**
     * volatile so that the double-checked locking in getInstance never hands a partly constructed
     * instance to another thread.
     */
    private static volatile HttpClient INSTANCE;

    private Retrofit retrofit;
    private final MutableLiveData<Retrofit> retrofitLiveData = new MutableLiveData<>();
    private Context context;

    private static final long TIME_OUT = 10;

    public static HttpClient getInstance() {
        if (INSTANCE == null) {
            synchronized (HttpClient.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpClient();
                }
            }
        }
        return INSTANCE;
    }

    public HttpClient init(Context applicationContext) {
        this.context = applicationContext;
        // Building runs off the calling thread, and the method returns this at once, before
        // retrofit is set.
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

                builder.addInterceptor(getInterceptor())
                        .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                        .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                        .readTimeout(TIME_OUT, TimeUnit.SECONDS);
                String baseUrl = AppUpgradeSpec.getInstance().baseConfig.getBaseUrl();
                // An empty or null configured base URL falls back to a fixed default address.
                if (TextUtils.isEmpty(baseUrl)) {
                    baseUrl = "https://203.0.113.1:6001/";
                }
                retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(builder.build())
                        .build();
                // postValue delivers on the main thread, and LiveData keeps the value, so
                // observers added later still receive it.
                retrofitLiveData.postValue(retrofit);
            }
        });

        return this;
    }

    private Interceptor getInterceptor() {
        return chain -> {
            String brand = Build.BRAND;
            if (brand != null) {
                // The lowercased brand is sent as the channel parameter, so brands that differ
                // only in case are reported the same.
                brand = brand.toLowerCase();
            }
            Request original = chain.request();
            HttpUrl httpUrl = original.url()
                    .newBuilder()
                    .addQueryParameter("app", context.getPackageName())
                    .addQueryParameter("phone", Build.MODEL)
                    .addQueryParameter("version", AppUtils.getVersionName(context))
                    .addQueryParameter("machine", AppUpgradeSpec.getInstance().baseConfig.getMachine())
                    .addQueryParameter("channel", brand)
                    .addQueryParameter("umengChannel", AppUpgradeSpec.getInstance().baseConfig.getUmengChannel())
                    .addQueryParameter("system", "android").build();
            Request request = original.newBuilder()
                    .url(httpUrl)
                    .build();
            return chain.proceed(request);
        };
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public Context getApplication() {
        return context;
    }

    /**
     * observeForever must be called on the main thread and keeps the observer until it is removed
     * explicitly.
     */
    public void observerRetrofit(Observer<Retrofit> observer) {
        retrofitLiveData.observeForever(observer);
    }
}

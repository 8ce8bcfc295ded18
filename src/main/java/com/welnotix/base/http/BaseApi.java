/*
 * Base for API classes. getService creates a Retrofit service from HttpManager's shared Retrofit,
 * and request runs a call on the io scheduler and delivers its Result on the Android main thread.
 */
package com.welnotix.base.http;

import com.welnotix.base.entity.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.adapter.rxjava2.Result;

/**
 * 接口基类：创建Retrofit服务，在io线程请求，主线程回调
 */
public class BaseApi {

    /**
     * HttpManager.init() 必须先执行
     */
    protected static <S> S getService(Class<S> serviceClass) {
        return HttpManager.getInstance().getRetrofit().create(serviceClass);
    }

    /**
     * subscriber 为 null 时只发出请求，不关心结果
     */
    protected static <T extends BaseResponse> void request(Observable<Result<T>> observable, BaseSubscriber<T> subscriber) {
        // subscribeOn keeps the network call off the main thread, and observeOn brings delivery
        // back so subscribers can touch views.
        Observable<Result<T>> scheduled = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (subscriber != null) {
            scheduled.subscribe(subscriber);
        } else {
            // The empty consumer drops the result, and the error consumer only prints, so RxJava
            // does not treat a failure as unhandled.
            scheduled.subscribe(result -> {
            }, Throwable::printStackTrace);
        }
    }
}

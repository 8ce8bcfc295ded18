/*
 * Callback for one request: onStart hands over the Disposable, then onSuccess gets the result or
 * onFailed gets a code and message.
 */
package com.welnotix.base.http;

import io.reactivex.disposables.Disposable;

/**
 * 网络请求回调
 */
public interface ApiListener<T> {

    /**
     * 请求开始，可保存Disposable以便取消
     */
    void onStart(Disposable d);

    void onSuccess(T t);

    void onFailed(int code, String msg);
}

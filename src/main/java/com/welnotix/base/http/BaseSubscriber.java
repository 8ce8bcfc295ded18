/*
 * Turns each Retrofit Result into a single onSuccess or onFailed call for the subclass. Results
 * are dropped when the bound fragment's view or activity is gone. Those are held only through weak
 * references, so a pending request does not keep them alive. An HTTP 401 clears the user and opens
 * login, and other non-2xx codes become onFailed with that code. For a 2xx body, its state string
 * is compared with the configured success code unless auto-check is off. Transport errors map to
 * -5000, and other local failures use -5001 to -5003.
 */
package com.welnotix.base.http;

import android.app.Activity;
import android.text.TextUtils;

import com.welnotix.base.base.BaseFragment;
import com.welnotix.base.entity.BaseResponse;
import com.welnotix.base.manager.UserManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

/**
 * 网络请求结果的基础订阅者，统一处理网络错误、授权失效及状态码校验
 */
public abstract class BaseSubscriber<T extends BaseResponse> implements Observer<Result<T>>, ApiListener<T> {

    /**
     * 默认成功状态码
     */
    private static final int DEFAULT_SUCCESS_CODE = 200;
    /**
     * A 401 response is treated as an expired login rather than a generic failure.
     */
    private static final int AUTHORIZATION_EXPIRED = HttpURLConnection.HTTP_UNAUTHORIZED;
    private static final int AUTHORIZATION_INSUFFICIENT = HttpURLConnection.HTTP_FORBIDDEN;

    private static final String AUTHORIZATION_EXPIRED_MESSAGE = "授权已过期";
    private static final String AUTHORIZATION_INSUFFICIENT_MESSAGE = "您还无此权限";

    /**
     * The private constructor receives only one of these, because every public constructor passes
     * null for the other.
     */
    private WeakReference<Activity> activity;
    private WeakReference<BaseFragment> fragment;

    /**
     * 成功状态码
     */
    private final String successCode;

    /**
     * 是否自动校验返回的成功状态码
     */
    private final boolean autoCheckSuccessCode;

    /**
     * With neither reference set, needNotCallBack always returns false, and a 401 does not open
     * the login screen.
     */
    public BaseSubscriber() {
        this((Activity) null);
    }

    public BaseSubscriber(Activity activity) {
        this(activity, DEFAULT_SUCCESS_CODE);
    }

    public BaseSubscriber(BaseFragment fragment) {
        this(fragment, DEFAULT_SUCCESS_CODE);
    }

    public BaseSubscriber(Activity activity, int successCode) {
        this(activity, successCode, true);
    }

    public BaseSubscriber(Activity activity, int successCode, boolean autoCheckSuccessCode) {
        this(activity, null, successCode, autoCheckSuccessCode);
    }

    public BaseSubscriber(BaseFragment fragment, int successCode) {
        this(fragment, successCode, true);
    }

    public BaseSubscriber(BaseFragment fragment, int successCode, boolean autoCheckSuccessCode) {
        this(null, fragment, successCode, autoCheckSuccessCode);
    }

    /**
     * successCode is kept as a String because it is compared with the body's getState() string, so
     * 200 becomes "200".
     */
    private BaseSubscriber(Activity activity, BaseFragment fragment, int successCode, boolean autoCheckSuccessCode) {
        if (activity != null) {
            this.activity = new WeakReference<>(activity);
        }
        if (fragment != null) {
            this.fragment = new WeakReference<>(fragment);
        }
        this.successCode = String.valueOf(successCode);
        this.autoCheckSuccessCode = autoCheckSuccessCode;
    }

    @Override
    public void onSubscribe(Disposable d) {
        onStart(d);
    }

    @Override
    public void onNext(Result<T> result) {
        // Once the screen is gone, no callback is made, so subclasses may touch views without null
        // checks.
        if (needNotCallBack()) {
            return;
        }
        // The Result wrapper carries either a response or an error instead of signalling onError,
        // so a null response means the request failed before any HTTP status arrived.
        Response<T> rawResponse = result.response();
        if (rawResponse == null) {
            // checkNetworkError already reports network-type failures, so only other errors fall
            // through to -5001.
            if (!checkNetworkError(result.error())) {
                onFailed(-5001, "服务器没有响应");
            }
        } else if (!rawResponse.isSuccessful()) {
            // The user is reset before onFailed runs, so the callback already sees a logged-out
            // state.
            if (AUTHORIZATION_EXPIRED == rawResponse.code()) {
                UserManager.getInstance().resetUser();
                onFailed(rawResponse.code(), AUTHORIZATION_EXPIRED_MESSAGE);
                //跳转登录界面
                if (activity != null) {
                    UserManager.getInstance().jump2Login(activity.get(), true);
                } else if (fragment != null && fragment.get() != null) {
                    UserManager.getInstance().jump2Login(fragment.get().getActivity(), true);
                }
            } else if (AUTHORIZATION_INSUFFICIENT == rawResponse.code()) {
                onFailed(rawResponse.code(), AUTHORIZATION_INSUFFICIENT_MESSAGE);
            } else {
                // For example, a 500 with an empty reason phrase is reported as "Failed! Code is
                // 500".
                String message = rawResponse.message();
                if (TextUtils.isEmpty(message)) {
                    message = "Failed! Code is " + rawResponse.code();
                }
                onFailed(rawResponse.code(), message);
            }
        } else {
            // A 2xx response with no parsed body, such as an empty 204, is reported as -5002.
            if (rawResponse.body() == null) {
                onFailed(-5002, "获取数据失败");
            } else {
                // With successCode 200, state "200" calls onSuccess, while state "500" or a null
                // state calls onFailed with the body's own code and message.
                if (autoCheckSuccessCode) {
                    //返回的state与successCode相同时回调onSuccess，否则回调onFailed
                    if (TextUtils.equals(successCode, rawResponse.body().getState())) {
                        onSuccess(rawResponse.body());
                    } else {
                        onFailed(rawResponse.body().getCodeInt(), rawResponse.body().getMessage());
                    }
                } else {
                    onSuccess(rawResponse.body());
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (needNotCallBack()) {
            return;
        }
        // A null throwable still produces one onFailed, so the caller is never left without a
        // result.
        if (e == null) {
            onFailed(-5003, "未知错误");
            return;
        }
        e.printStackTrace();
        if (!checkNetworkError(e)) {
            onFailed(-5003, "未知错误");
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * Returns true only when it has already called onFailed, letting callers pick a fallback code
     * otherwise.
     */
    private boolean checkNetworkError(Throwable e) {
        if (e instanceof HttpException || e instanceof ConnectException) {
            onFailed(-5000, "网络异常");
        } else if (e instanceof SocketTimeoutException) {
            onFailed(-5000, "网络超时");
        } else if (e instanceof UnknownHostException) {
            onFailed(-5000, "没有网络连接");
        } else {
            return false;
        }
        return true;
    }

    /**
     * The fragment is checked first, and a fragment whose view is destroyed counts as gone even
     * while the object is still reachable.
     */
    private boolean needNotCallBack() {
        if (fragment != null) {
            return fragment.get() == null || fragment.get().isDestroyView();
        } else if (activity != null) {
            return activity.get() == null || activity.get().isFinishing();
        }
        return false;
    }

    /**
     * Empty hook; subclasses may override it to keep the Disposable for cancelling.
     */
    @Override
    public void onStart(Disposable d) {

    }

}

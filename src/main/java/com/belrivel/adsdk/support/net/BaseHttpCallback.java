package com.belrivel.adsdk.support.net;

import com.brisafen.http.net.disposables.Disposable;

/**
 * Result of an ad server request, parsed into T, delivered on the main thread.
 */
public abstract class BaseHttpCallback<T> {
    private final Class<T> mClass;

    public BaseHttpCallback(Class<T> clazz) {
        mClass = clazz;
    }

    public Class<T> getDataClass() {
        return mClass;
    }

    public abstract void success(T data);

    public abstract void error(int code, String message);

    public void onStart(Disposable disposable) {
    }
}

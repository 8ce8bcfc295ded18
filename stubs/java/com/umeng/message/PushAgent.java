package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.umeng.message.tag.TagManager;

/**
 * Stand-in for Umeng push's PushAgent (not served). Registration always succeeds, on the main thread, with a
 * device token made from the device id; the click handler the app sets is kept, and a notification click
 * (the device's part: {@link #getNotificationClickHandler()}) goes to it.
 */
public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private final TagManager tagManager = new TagManager();
    private UmengNotificationClickHandler clickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setResourcePackageName(String packageName) {
        Log.i("PushAgent", "resource package " + packageName);
    }

    public void register(IUmengRegisterCallback callback) {
        String token = "token-" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token));
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}

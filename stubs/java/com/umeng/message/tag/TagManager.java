package com.umeng.message.tag;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Umeng push's tag manager (not served): keeps the device's tags in memory and answers each
 * add on the main thread, as the push service would after its round trip.
 */
public class TagManager {

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    private final Set<String> tags = new LinkedHashSet<>();

    public void addTags(TCallBack callBack, String... newTags) {
        tags.addAll(Arrays.asList(newTags));
        Log.i("TagManager", "tags " + tags);
        new Handler(Looper.getMainLooper()).post(() -> callBack.onMessage(true, new ITagManager.Result("ok")));
    }
}

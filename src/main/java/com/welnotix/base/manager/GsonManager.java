/*
 * One Gson shared by the app; Gson instances are thread-safe, so toJson and fromJson can be called
 * from any thread.
 */
package com.welnotix.base.manager;

import com.google.gson.Gson;

/**
 * 全局共用的Gson
 */
public class GsonManager {

    private static final GsonManager INSTANCE = new GsonManager();

    private final Gson gson = new Gson();

    private GsonManager() {
    }

    public static GsonManager instance() {
        return INSTANCE;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}

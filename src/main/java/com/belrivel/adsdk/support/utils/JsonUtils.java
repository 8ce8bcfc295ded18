package com.belrivel.adsdk.support.utils;

import com.google.gson.Gson;

/**
 * Turns any object into JSON with one shared Gson instance that is reused across calls.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}

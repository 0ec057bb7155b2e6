package com.solbeLio.parent.base.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The Gson of requests: only the exposed fields are written.
 */
public class GsonUtil {

    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public static Gson getGson() {
        return GSON;
    }
}

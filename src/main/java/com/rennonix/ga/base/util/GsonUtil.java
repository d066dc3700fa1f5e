/*
 * Creates a new Gson per call: a default one, or one that handles only fields marked @Expose.
 */
package com.rennonix.ga.base.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {

    public static Gson getGson() {
        return new Gson();
    }

    public static Gson getGsonExcludeFiledsWithoutExposeAnnotation() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }
}

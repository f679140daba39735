// Stand-in for utilcode's GsonUtils.
package com.blankj.utilcode.util;

import com.google.gson.Gson;

/**
 * Stand-in for utilcode's GsonUtils: an object as JSON.
 */
public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}

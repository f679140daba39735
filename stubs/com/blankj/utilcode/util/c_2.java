// Stand-in for utilcode's GsonUtils, reached under this name.
package com.blankj.utilcode.util;

import com.google.gson.Gson;

/**
 * Stand-in for utilcode's GsonUtils (renamed): an object as JSON.
 */
public final class c_2 {
    private static final Gson GSON = new Gson();

    private c_2() {
    }

    /** The object as JSON (toJson). */
    public static String a(Object object) {
        return GSON.toJson(object);
    }
}

// Stand-in for MMKV, the key-value store, kept in SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for MMKV, the key-value store: initialized once with the application context, it keeps
 * its values in the app's SharedPreferences file "mmkv.default", written at once, so a later start
 * of the app reads what an earlier one stored.
 */
public final class MMKV {
    private static Context context;

    private static MMKV defaultInstance;

    private final SharedPreferences store;

    private MMKV(SharedPreferences store) {
        this.store = store;
    }

    /** Keeps the application context; every store opened afterwards lives in its files. */
    public static void initialize(Context appContext) {
        synchronized (MMKV.class) {
            context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
            defaultInstance = null;
        }
    }

    /** The app-wide store. Throws IllegalStateException before initialize. */
    public static MMKV defaultMMKV() {
        synchronized (MMKV.class) {
            if (context == null) {
                throw new IllegalStateException("MMKV is not initialized");
            }
            if (defaultInstance == null) {
                defaultInstance = new MMKV(context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
            }
            return defaultInstance;
        }
    }

    public boolean encode(String key, String value) {
        return store.edit().putString(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return store.edit().putBoolean(key, value).commit();
    }

    /** The stored string, or defaultValue when the key is absent or holds another type. */
    public String decodeString(String key, String defaultValue) {
        try {
            return store.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /** The stored boolean, or defaultValue when the key is absent or holds another type. */
    public boolean decodeBool(String key, boolean defaultValue) {
        try {
            return store.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }
}

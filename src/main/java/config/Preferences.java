/*
 * Static wrapper over MMKV's default instance. Strings read back as empty when missing. Booleans
 * are written through put and read through Flag, which carries its own default.
 */
package config;

import com.tencent.mmkv.MMKV;

/**
 * Values the app keeps across starts, stored in MMKV.
 */
public final class Preferences {
    /** Whether the app is opened for the first time: true until "id_ca_first_open" is stored. */
    public static final Flag firstOpen = new Flag("id_ca_first_open", true);

    private Preferences() {
    }

    /** The stored text, or "" when none is stored. */
    public static String getString(String key) {
        return MMKV.defaultMMKV().decodeString(key, "");
    }

    public static void putString(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static void put(String key, Boolean value) {
        // Unboxed before storing, so a null Boolean throws a NullPointerException.
        MMKV.defaultMMKV().encode(key, value.booleanValue());
    }

    /** A stored flag with its default. */
    public static final class Flag {
        private final String key;
        private final boolean defaultValue;

        Flag(String key, boolean defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public boolean get() {
            // Read again on every call, so a put under the same key shows up at once.
            return MMKV.defaultMMKV().decodeBool(key, defaultValue);
        }
    }
}

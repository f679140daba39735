// Stand-in for Guava's ImmutableMap (renamed): the small maps the code builds with of(...).
package com.google.common.collect;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class e_2 {
    private e_2() {
    }

    /** A map of one entry (of(k, v)). Null keys and values are refused. */
    public static Map e(Object key, Object value) {
        Map map = new LinkedHashMap();
        put(map, key, value);
        return Collections.unmodifiableMap(map);
    }

    /** A map of two entries in their order (of(k1, v1, k2, v2)). Equal keys are refused. */
    public static Map f(Object key1, Object value1, Object key2, Object value2) {
        Map map = new LinkedHashMap();
        put(map, key1, value1);
        put(map, key2, value2);
        return Collections.unmodifiableMap(map);
    }

    private static void put(Map map, Object key, Object value) {
        if (key == null || value == null) {
            throw new NullPointerException("null key or value in entry: " + key + "=" + value);
        }
        if (map.put(key, value) != null) {
            throw new IllegalArgumentException("Multiple entries with same key: " + key);
        }
    }
}

// Stand-in for the ad-tracking SDK (records, sends nothing).
package com.adjust.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the ad-tracking SDK: it records the configuration, whether an activity is in the
 * foreground and every tracked event, and sends nothing anywhere.
 */
public final class Adjust {
    /** The configuration of onCreate; null before it. */
    public static AdjustConfig config;

    /** True between onResume and onPause. */
    public static boolean resumed;

    /** Every event tracked since the process started, oldest first. */
    public static final List<AdjustEvent> trackedEvents = Collections.synchronizedList(new ArrayList<AdjustEvent>());

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    public static void trackEvent(AdjustEvent event) {
        trackedEvents.add(event);
    }

    /**
     * The id of this install: made once and kept in the app's files, so every start gives the
     * same one. Null before onCreate.
     */
    public static synchronized String getAdid() {
        if (config == null) {
            return null;
        }
        SharedPreferences store = config.context.getSharedPreferences("adjust", Context.MODE_PRIVATE);
        String adid = store.getString("adid", null);
        if (adid == null) {
            // A random UUID without dashes, made on the device; the real SDK's adid comes from its
            // servers and stays null until they answer.
            adid = UUID.randomUUID().toString().replace("-", "");
            store.edit().putString("adid", adid).commit();
        }
        return adid;
    }
}

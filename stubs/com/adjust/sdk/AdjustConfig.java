// Stand-in for the ad-tracking SDK's configuration.
package com.adjust.sdk;

import android.content.Context;

/**
 * Stand-in for the ad-tracking SDK's configuration: the context and environment the app starts
 * tracking with.
 */
public class AdjustConfig {
    public final Context context;

    public final String environment;

    /**
     * appToken is ignored here, unlike the real config.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.environment = environment;
    }
}

/*
 * Keeps only the host activity that a permission request is tied to. Despite its name it is not an
 * Activity, and it has no behaviour beyond holding that reference.
 */
package com.id.cashaku.ui;

import androidx.activity.ComponentActivity;

/**
 * A permission request made for a host screen. Its location-settings button
 * (LocationSettingsClickListener) starts the settings from hostActivity, so the result comes back
 * there.
 */
public final class PermissionActivity {
    public final ComponentActivity hostActivity;

    public PermissionActivity(ComponentActivity hostActivity) {
        this.hostActivity = hostActivity;
    }
}

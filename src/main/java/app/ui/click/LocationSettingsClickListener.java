/*
 * Opens the system location settings from a dialog button, started for a result from the
 * PermissionActivity's host activity so the result comes back there with request code 10023.
 */
package app.ui.click;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.activity.ComponentActivity;

import com.id.cashaku.ui.PermissionActivity;

/**
 * Dialog button listener that opens the system location settings screen
 * with request code 10023.
 */
public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {

  public final PermissionActivity activity;

  public LocationSettingsClickListener(PermissionActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // The dialog and the button index are ignored, so every button wired to this listener acts the
    // same.
    final ComponentActivity host = activity.hostActivity;
    final Intent intent = new Intent();
    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    host.startActivityForResult(intent, 10023);
  }
}

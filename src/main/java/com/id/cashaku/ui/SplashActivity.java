/*
 * Runs the startup screen. It sends a first-open analytics event while the stored flag is true,
 * registers a multi-permission launcher and fires a status check on an io thread, then shows a
 * splash dialog the user cannot cancel. checkPermissionsAndProceed opens LoginContainerActivity
 * when every entry in permissions is granted and location is on; otherwise it shows the agreement
 * dialog. For request 2033, onActivityResult exits the process if location is still off and
 * otherwise launches the permission request. The launcher is registered in onCreate, so it exists
 * before any launch.
 */
package com.id.cashaku.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.kilkre.pinjol.R;

import java.util.ArrayList;
import java.util.List;

import input.CallbackDispatcher;

import app.dialog.AgreementDialog;
import dialog.SplashDialog;

import app.net.NetworkClients;
import app.net.ObserverAdapter;
import app.net.StatusCheckObserver;

import config.Preferences;

import app.ui.click.SplashCallback;

import io.reactivex.schedulers.Schedulers;

public class SplashActivity extends AppCompatActivity {


    /**
     * It is set in onCreate because registerForActivityResult has to run before the activity is
     * started; launch in onActivityResult depends on this.
     */
    public ActivityResultLauncher<String[]> permissionLauncher;

    /**
     * The same array is requested by the launcher and checked in checkPermissionsAndProceed, so an
     * entry added here changes both the request and the go-ahead test.
     */
    public String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.CAMERA};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splish);

        // The event is tracked only while the flag reads true; afterwards FALSE is written under
        // "id_ca_first_open".
        if (Boolean.valueOf(Preferences.firstOpen.get())) {
            AdjustEvent event = new AdjustEvent("ADJUST_EVENT_TOKEN");
            event.addCallbackParameter("eventKey", "first_open_event");
            Adjust.trackEvent(event);
            Preferences.put("id_ca_first_open", Boolean.FALSE);
        }


        ActivityResultContracts.RequestMultiplePermissions launchContract = new ActivityResultContracts.RequestMultiplePermissions();
        CallbackDispatcher callback = new CallbackDispatcher(this,2);
        // The permission results go to the CallbackDispatcher.
        permissionLauncher = registerForActivityResult(launchContract, callback);

        // subscribeOn moves the call to the io scheduler and there is no observeOn, so
        // StatusCheckObserver is not called back on the main thread; nothing else in onCreate
        // waits for it.
        NetworkClients.createApiService(false).checkStatus()
                .subscribeOn(Schedulers.io())
                .subscribe(new ObserverAdapter<>(new StatusCheckObserver()));

        SplashDialog dialog = new SplashDialog(this);
        // With cancelable off, back and outside taps cannot dismiss it. The listener gets both the
        // activity and this dialog.
        dialog.setCancelable(false);
        dialog.setOnClickListener(new ConfirmDialogListener(this, dialog));
        dialog.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 2033 is handled; any other code just reaches super. finish is followed by
        // System.exit, which ends the whole process.
        if (requestCode == 2033) {
            if (!isLocationEnabled()) {
                finish();
                System.exit(0);
            } else {
                permissionLauncher.launch(permissions);
            }
        }
    }

    public final boolean isLocationEnabled() {
        //GPS is enabled or disabled
        LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough: GPS off with network on still returns true, and only both off
        // gives false.
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        //Network is enabled or disabled
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gpsEnabled || networkEnabled)
            return true;
        else
            return false;
    }

    /**
     * Static, so it works on the activity passed in. The agreement dialog is built first but is
     * shown only when the test below fails.
     */
    public static void checkPermissionsAndProceed(SplashActivity activity) {

        AgreementDialog dialog = new AgreementDialog(activity);
        dialog.setCancelable(false);
        dialog.setOnContactClickListener(new SplashCallback(activity, dialog));

        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : activity.permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }

        // Both conditions must hold. One denied permission, or all granted with location off,
        // leads to the dialog instead of the login screen.
        if (deniedPermissions.isEmpty() && activity.isLocationEnabled()) {
            activity.startActivity(new Intent(activity, LoginContainerActivity.class));
            activity.finish();
        } else  dialog.show();

    }

    /**
     * The splash dialog's listener. The dialog's button (OrderClickListener kind 5) cancels task,
     * the dialog itself, and then checks the permissions of activity.
     */
    public static final class ConfirmDialogListener implements SplashDialog.OnDialogClickListener {
        /**
         * Both fields are final and set once in the constructor.
         */
        public final SplashActivity activity;
        public final SplashDialog task;

        public ConfirmDialogListener(SplashActivity activity, SplashDialog task) {
            this.activity = activity;
            this.task = task;
        }
    }
}

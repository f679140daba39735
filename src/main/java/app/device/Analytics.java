/*
 * Collects the dangerous permissions the app declares but does not yet hold and asks for all of
 * them in one system request. It runs only when the server's flags mark a first load on Android
 * 6.0 or later. The answer reaches the activity's onRequestPermissionsResult under
 * PERMISSION_REQUEST.
 */
package app.device;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import model.ConsentFlags;

/**
 * Runs the consents the server asks for: on the user's first load, the activity asks for the
 * app's runtime permissions it does not hold yet.
 */
public final class Analytics {
    /** Request code of the permissions asked for here. */
    public static final int PERMISSION_REQUEST = 3001;

    private Analytics() {
    }

    public static void runPermissionHandlers(ConsentFlags flags, Activity activity) {
        // Below API 23, dangerous permissions are granted at install time, so there is nothing to
        // ask for.
        if (flags == null || !flags.isFirstLoad() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        List<String> missing = new ArrayList<>();
        PackageManager manager = activity.getPackageManager();
        String[] requested;
        try {
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            requested = info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (requested == null) {
            return;
        }
        for (String permission : requested) {
            try {
                // Masking with PROTECTION_MASK_BASE drops the extra flag bits, so a dangerous
                // permission that also carries a flag still compares equal to
                // PROTECTION_DANGEROUS.
                int level = manager.getPermissionInfo(permission, 0).protectionLevel & PermissionInfo.PROTECTION_MASK_BASE;
                if (level == PermissionInfo.PROTECTION_DANGEROUS
                        && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // a permission the system does not know needs no asking
            }
        }
        // An empty list skips the request, so a user who already granted everything sees no
        // dialog.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), PERMISSION_REQUEST);
        }
    }
}

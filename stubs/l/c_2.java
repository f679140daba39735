// Stand-in for AndroidX's RequestPermission contract, reached under this name.
package l;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.result.contract.ActivityResultContract;

import permission.PermissionRequester;

/**
 * Stand-in for AndroidX's RequestPermission contract, under its renamed name: asks for one
 * permission and answers whether it was granted.
 */
public final class c_2 extends ActivityResultContract<String, Boolean> {
    @Override
    public void launch(Activity activity, int requestCode, String input) {
        PermissionRequester.requestPermissions(activity, new String[]{input}, requestCode);
    }

    @Override
    public Boolean parsePermissionsResult(String[] permissions, int[] grantResults) {
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }
}

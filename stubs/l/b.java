// Stand-in for AndroidX's RequestMultiplePermissions contract, reached under this name.
package l;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.LinkedHashMap;
import java.util.Map;

import permission.PermissionRequester;

/**
 * Stand-in for AndroidX's RequestMultiplePermissions contract, under its renamed name: asks for
 * several permissions and answers with a map of each permission to whether it was granted.
 */
public final class b extends ActivityResultContract<String[], Map<String, Boolean>> {
    @Override
    public void launch(Activity activity, int requestCode, String[] input) {
        PermissionRequester.requestPermissions(activity, input, requestCode);
    }

    @Override
    public Map<String, Boolean> parsePermissionsResult(String[] permissions, int[] grantResults) {
        Map<String, Boolean> result = new LinkedHashMap<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        return result;
    }
}

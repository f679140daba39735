/*
 * Keeps a Context; the constructor does not set the static instance field.
 */
package helper;

import android.content.Context;

/**
 * The camera previews' shared helper, made by the first preview with the application context.
 */
public final class CameraHelper {
    public static CameraHelper instance;

    public final Context context;

    public CameraHelper(Context context) {
        this.context = context;
    }
}

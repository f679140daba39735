// Stand-in for Play services' package-manager wrapper: the application context to ask.
package wrappers;

import android.content.Context;

public final class PackageManagerProvider {
    public final Context context;

    public PackageManagerProvider(Context context) {
        this.context = context;
    }

    public static PackageManagerProvider get(Context context) {
        Context app = context.getApplicationContext();
        return new PackageManagerProvider(app != null ? app : context);
    }
}

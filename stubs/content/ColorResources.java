// Stand-in for androidx's ContextCompat.getColor: a colour resource in the context's theme.
package content;

import android.content.Context;

public final class ColorResources {
    private ColorResources() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}

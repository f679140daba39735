// Stand-in for AndroidX's HtmlCompat, reached under this name.
package r0;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Stand-in for AndroidX's HtmlCompat, under its renamed name: text with HTML markup as styled text.
 */
public final class b {
    private b() {
    }

    public static Spanned a(String source, int flags) {
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(source, flags);
        }
        return Html.fromHtml(source);
    }
}

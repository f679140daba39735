// Stand-in for AndroidX's HtmlCompat.
package androidx.core.text;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Stand-in for AndroidX's HtmlCompat: text with HTML markup as styled text.
 */
public final class HtmlCompat {
    public static final int FROM_HTML_MODE_LEGACY = 0;

    private HtmlCompat() {
    }

    public static Spanned fromHtml(String source, int flags) {
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(source, flags);
        }
        return Html.fromHtml(source);
    }
}

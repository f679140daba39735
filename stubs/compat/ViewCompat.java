// Stand-in for androidx's ViewCompat: offering content to a view.
package compat;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    /**
     * Offers the payload to the view and returns what it did not consume, null when it took all.
     * Before API 31 views have no receiver, so nothing is consumed.
     */
    public static ContentInfoCompat performReceiveContent(View view, ContentInfoCompat payload) {
        if (Build.VERSION.SDK_INT < 31) {
            return payload;
        }
        ContentInfo offered = payload.platform != null ? payload.platform
                : new ContentInfo.Builder(payload.clip, payload.source)
                        .setLinkUri(payload.linkUri).setExtras(payload.extras).build();
        ContentInfo remaining = view.performReceiveContent(offered);
        if (remaining == null) {
            return null;
        }
        return remaining == offered ? payload : new ContentInfoCompat(remaining);
    }
}

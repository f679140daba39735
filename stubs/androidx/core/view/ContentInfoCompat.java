// Stand-in for AndroidX's ContentInfoCompat.
package androidx.core.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * Stand-in for AndroidX's ContentInfoCompat: content offered to a view, on the platform's
 * ContentInfo from API 31, as plain fields before.
 */
public final class ContentInfoCompat {
    /** Set when built on API 31 or later. */
    public final ContentInfo platform;
    public final ClipData clip;
    public final int source;
    public final Uri linkUri;
    public final Bundle extras;

    ContentInfoCompat(ContentInfo platform) {
        this.platform = platform;
        this.clip = platform.getClip();
        this.source = platform.getSource();
        this.linkUri = platform.getLinkUri();
        this.extras = platform.getExtras();
    }

    /**
     * Unlike AndroidX's ContentInfoCompat, this one holds no flags, so content built from these
     * fields is offered to the platform with flags 0.
     */
    ContentInfoCompat(ClipData clip, int source, Uri linkUri, Bundle extras) {
        this.platform = null;
        this.clip = clip;
        this.source = source;
        this.linkUri = linkUri;
        this.extras = extras;
    }

    public interface BuilderCompat {
        void setLinkUri(Uri linkUri);

        void setExtras(Bundle extras);

        ContentInfoCompat build();
    }

    public static final class BuilderCompat31Impl implements BuilderCompat {
        private final ContentInfo.Builder builder;

        public BuilderCompat31Impl(ClipData clip, int source) {
            builder = new ContentInfo.Builder(clip, source);
        }

        @Override
        public void setLinkUri(Uri linkUri) {
            builder.setLinkUri(linkUri);
        }

        @Override
        public void setExtras(Bundle extras) {
            builder.setExtras(extras);
        }

        @Override
        public ContentInfoCompat build() {
            return new ContentInfoCompat(builder.build());
        }
    }

    public static final class BuilderCompatImpl implements BuilderCompat {
        private final ClipData clip;
        private final int source;
        private Uri linkUri;
        private Bundle extras;

        public BuilderCompatImpl(ClipData clip, int source) {
            this.clip = clip;
            this.source = source;
        }

        @Override
        public void setLinkUri(Uri linkUri) {
            this.linkUri = linkUri;
        }

        @Override
        public void setExtras(Bundle extras) {
            this.extras = extras;
        }

        @Override
        public ContentInfoCompat build() {
            return new ContentInfoCompat(clip, source, linkUri, extras);
        }
    }
}

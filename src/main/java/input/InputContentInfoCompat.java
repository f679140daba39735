/*
 * Carries content that a keyboard commits (content URI, description and optional link URI) behind
 * the InputContentInfoImpl interface. On API 25 and later the Api25 implementation delegates to
 * the platform InputContentInfo; below that, the Base implementation just stores the three values.
 * The three-argument constructor picks between the two by SDK level, while the one-argument
 * constructor takes a ready impl, which is how ContentInputConnection wraps a platform object.
 * Callers reach everything through impl.
 */
package input;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {

    public final InputContentInfoImpl impl;

    public InputContentInfoCompat(InputContentInfoImpl impl) {
        this.impl = impl;
    }

    public static final class InputContentInfoImplApi25 implements InputContentInfoImpl {

        public final InputContentInfo info;

        /**
         * Takes an Object and casts it, so passing anything but a platform InputContentInfo throws
         * ClassCastException.
         */
        public InputContentInfoImplApi25(Object inputContentInfo) {
            this.info = (InputContentInfo) inputContentInfo;
        }

        public InputContentInfoImplApi25(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
            this.info = new InputContentInfo(contentUri, clipDescription, linkUri);
        }

        @Override
        public final void requestPermission() {
            this.info.requestPermission();
        }

        @Override
        public final Uri getContentUri() {
            return this.info.getContentUri();
        }

        @Override
        public final ClipDescription getDescription() {
            return this.info.getDescription();
        }

        @Override
        public final Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        @Override
        public final Object getInfo() {
            return this.info;
        }
    }

    /**
     * Chooses the implementation by SDK level, so the Api25 class, which needs platform
     * InputContentInfo, is only built where that class exists.
     */
    public InputContentInfoCompat(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            impl = new InputContentInfoImplApi25(contentUri, clipDescription, linkUri);
        } else {
            impl = new InputContentInfoImplBase(contentUri, clipDescription, linkUri);
        }
    }

    public interface InputContentInfoImpl {
        Uri getContentUri();

        ClipDescription getDescription();

        Object getInfo();

        Uri getLinkUri();

        void requestPermission();
    }

    public static final class InputContentInfoImplBase implements InputContentInfoImpl {

        public final Uri contentUri;

        public final ClipDescription description;

        public final Uri linkUri;

        public InputContentInfoImplBase(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = clipDescription;
            this.linkUri = linkUri;
        }

        /**
         * Does nothing, so on this path callers get no read grant and no exception.
         */
        @Override
        public final void requestPermission() {
        }

        @Override
        public final Uri getContentUri() {
            return this.contentUri;
        }

        @Override
        public final ClipDescription getDescription() {
            return this.description;
        }

        @Override
        public final Uri getLinkUri() {
            return this.linkUri;
        }

        @Override
        public final Object getInfo() {
            // There is no platform object below API 25; CallbackDispatcher reads getInfo only on
            // API 25 and later.
            return null;
        }
    }
}

// Stand-in for OkHttp's MediaType and its companion, reached under this name; OkHttp does the work.
package n8;

import okhttp3.MediaType;

/**
 * A content type such as "image/*".
 */
public final class t_2 {
    public static final a_2 d = new a_2();

    /** The OkHttp media type this one stands for. */
    public final MediaType mediaType;

    t_2(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public static final class a_2 {
        /** get: parses the type; IllegalArgumentException when it is not a media type. */
        public final t_2 a(String type) {
            return new t_2(MediaType.get(type));
        }
    }
}

// Stand-in for OkHttp's file request body (File.asRequestBody), reached under this name.
package n8;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * A request body holding a file's bytes.
 */
public final class y_2 extends RequestBody {
    private final t_2 contentType;
    private final File file;

    public y_2(t_2 contentType, File file) {
        this.contentType = contentType;
        this.file = file;
    }

    @Override
    public MediaType contentType() {
        return contentType == null ? null : contentType.mediaType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        try (Source source = Okio.source(file)) {
            sink.writeAll(source);
        }
    }
}

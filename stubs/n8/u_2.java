// Stand-in for OkHttp's MultipartBody, reached under this name; OkHttp does the work.
package n8;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class u_2 {
    private u_2() {
    }

    /**
     * A file as the form part "file", sent as a whole multipart/form-data body: an ApiService
     * method takes it as its @Body.
     */
    public static final class c_2 extends RequestBody {
        private final MultipartBody body;

        private c_2(MultipartBody body) {
            this.body = body;
        }

        /** createFormData("file", fileName, body). */
        public static c_2 a(String fileName, RequestBody file) {
            return new c_2(new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", fileName, file).build());
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            body.writeTo(sink);
        }
    }
}

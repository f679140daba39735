/*
 * Unwraps each ApiResponse to its data inside the stream, so subscribers get the payload directly.
 */
package app.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import model.ApiResponse;

/**
 * The app's step from a server reply to its data.
 */
public final class ResponseDataTransformer implements ObservableTransformer<Object, Object> {
    /** Maps each response envelope to its data; a reply with no data passes on as the envelope. */
    public static final ResponseDataTransformer INSTANCE = new ResponseDataTransformer();

    private ResponseDataTransformer() {
    }

    @Override
    public ObservableSource<Object> apply(Observable<Object> upstream) {
        return upstream.map(response -> {
            Object data = ((ApiResponse) response).getData();
            // RxJava 2's map may not return null, so a reply without data passes on as the
            // ApiResponse itself, and subscribers must accept either type.
            return data != null ? data : response;
        });
    }
}

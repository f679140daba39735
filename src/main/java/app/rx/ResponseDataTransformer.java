package app.rx;

import java.util.Objects;

import a7.e_2;
import model.ApiResponse;

import io.reactivex.Scheduler;

/**
 * The app's step from a server reply to its data, and the step that moves a stream's results to
 * another scheduler.
 */
public final class ResponseDataTransformer {
    /** Maps each response envelope to its data; a reply with no data passes on as the envelope. */
    public static final ResponseDataTransformer INSTANCE = new ResponseDataTransformer();

    private ResponseDataTransformer() {
    }

    public e_2<Object> apply(e_2<?> upstream) {
        return new e_2<>(upstream.source.map(response -> {
            Object data = ((ApiResponse) response).getData();
            return data != null ? data : response;
        }));
    }

    /**
     * observeOn: the source's results are delivered on scheduler, prefetch at a time.
     * bufferSize must be positive (IllegalArgumentException naming name) and source non-null
     * (NullPointerException with message).
     */
    public static e_2 observeOn(int bufferSize, String name, e_2 source, Scheduler scheduler, int prefetch, String message) {
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + bufferSize);
        }
        Objects.requireNonNull(source, message);
        return new e_2<>(source.source.observeOn(scheduler, false, prefetch));
    }
}

// Stand-in for a renamed grab-bag of library helpers (checks, close, coroutine start).
package androidx.appcompat.widget;

/**
 * Stand-in for a renamed grab-bag of helpers: the application context the app sets at start, the
 * index and size checks of lists, a quiet close and the start of a coroutine.
 */
public class i_2 {
    /** The application, set by App.onCreate. */
    public static android.content.Context i;

    /** Closes the stream, if any, ignoring a failure to close. */
    public static void z(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    /**
     * Starts a coroutine: the block runs with its receiver on the completion's dispatcher (on the
     * calling thread when the context has none or needs no dispatch), and its value, or the
     * exception it threw, completes the coroutine.
     */
    public static void a0(kotlin.jvm.functions.Function2 block, Object receiver, app.coroutine.Continuation completion) {
        app.coroutine.CoroutineContext context = completion.getContext();
        Runnable start = () -> {
            Object result;
            try {
                result = block.invoke(receiver, completion);
            } catch (Throwable t) {
                result = new kotlin.Result.Failure(t);
            }
            completion.resumeWith(result);
        };
        app.coroutine.ContinuationInterceptor interceptor =
                context.get(app.coroutine.ContinuationInterceptor.InterceptorKey.INSTANCE);
        if (interceptor instanceof app.coroutine.dispatch.Dispatcher
                && ((app.coroutine.dispatch.Dispatcher) interceptor).isDispatchNeeded()) {
            ((app.coroutine.dispatch.Dispatcher) interceptor).dispatch(context, start);
        } else {
            start.run();
        }
    }

    /** Checks that a reference is not null. */
    public static <T> T v(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** Checks that a count such as an array size is not negative. */
    public static int p(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    /** Checks that index is a valid element index of a list of the given size. */
    public static int e0(int index, int size) {
        if (index < 0 || index >= size) {
            String message = index < 0
                    ? "index (" + index + ") must not be negative"
                    : "index (" + index + ") must be less than size (" + size + ")";
            throw new IndexOutOfBoundsException(message);
        }
        return index;
    }

    /** Checks that start and end are a valid range of positions of a list of the given size. */
    public static void h0(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message = start < 0 || start > size
                    ? i0(start, size, "start index")
                    : end < 0 || end > size
                    ? i0(end, size, "end index")
                    : "end index (" + end + ") must not be less than start index (" + start + ")";
            throw new IndexOutOfBoundsException(message);
        }
    }

    /** The message for a position outside 0..size. */
    public static String i0(int index, int size, String desc) {
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }
}

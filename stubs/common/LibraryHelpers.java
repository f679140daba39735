// Stand-in for helpers of several libraries: app context, quiet close, coroutine start, checks.
package common;

/**
 * Stand-in for helpers of several libraries: the application context the app sets at start, a
 * quiet close, the start of a coroutine, and the null, count and position checks of lists.
 */
public class LibraryHelpers {
    /** The application, set by App.onCreate. */
    public static android.content.Context appContext;

    /** Closes the stream, if any, ignoring a failure to close. */
    public static void closeQuietly(java.io.Closeable closeable) {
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
    public static void startCoroutineCancellable(kotlin.jvm.functions.Function2 block, Object receiver, app.coroutine.Continuation completion) {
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
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** Checks that a count such as an array size is not negative. */
    public static int checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    /** The message for a position outside 0..size. */
    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        // A negative size also gives this message here, where Guava's badPositionIndex throws
        // IllegalArgumentException for it.
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }
}

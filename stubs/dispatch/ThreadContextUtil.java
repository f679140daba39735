// Stand-in for kotlinx.coroutines' thread-context handling. This runtime has no thread-context
// elements, so there is never anything to set or restore.
package dispatch;

import app.coroutine.CoroutineContext;
import marker.NamedMarker;

public final class ThreadContextUtil {
    public static final Object NO_ELEMENTS = new NamedMarker("NO_THREAD_ELEMENTS", 2);

    private ThreadContextUtil() {
    }

    public static Object update(CoroutineContext context, Object countOrElement) {
        return NO_ELEMENTS;
    }

    public static void restore(CoroutineContext context, Object oldState) {
    }
}

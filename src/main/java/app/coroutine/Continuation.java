/*
 * Callback that takes a result through resumeWith and exposes its coroutine context.
 */
package app.coroutine;

public interface Continuation<T> {
    void resumeWith(Object result);

    CoroutineContext getContext();
}

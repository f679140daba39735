/*
 * Context element that wraps continuations. PlusCombiner finds it through the single
 * InterceptorKey instance and keeps it outermost when contexts are combined.
 */
package app.coroutine;

public interface ContinuationInterceptor extends CoroutineContext.Element {

    final class InterceptorKey implements CoroutineContext.ContextKey<ContinuationInterceptor> {
        public static final InterceptorKey INSTANCE = new InterceptorKey();
    }

    static int initSeed() { return 0; }

    int SEED = initSeed();

    <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation);
    void releaseInterceptedContinuation(Continuation<?> continuation);
}

package app.coroutine;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Fold step for plus. It drops any element with the same key, then appends the new one, always
 * keeping the interceptor last.
 */
public final class PlusCombiner extends Lambda implements Function2 {

    public static final PlusCombiner INSTANCE = new PlusCombiner();

    public PlusCombiner() { super(2); }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineContext acc = (CoroutineContext) p1;
        CoroutineContext.Element element = (CoroutineContext.Element) p2;
        CoroutineContext result = element;
        Intrinsics.checkNotNullExpressionValue(acc, "acc");
        Intrinsics.checkNotNullExpressionValue(result, "element");

        // If nothing else remains, the result is just the element, with no wrapper.
        result = acc.minusKey(element.getKey());
        EmptyCoroutineContext EmptyCoroutineContext_INSTANCE = EmptyCoroutineContext.INSTANCE;
        if (result == EmptyCoroutineContext_INSTANCE) {
            return element;
        }
        int seed = ContinuationInterceptor.SEED;
        ContinuationInterceptor.InterceptorKey interceptorKey = ContinuationInterceptor.InterceptorKey.INSTANCE;
        ContinuationInterceptor interceptor = (ContinuationInterceptor) result.get(interceptorKey);
        if (interceptor == null) {
            CoroutineContext r = new CombinedContext(result, element);
            return r;
        } else {
            CoroutineContext left = result.minusKey(interceptorKey);
            if (left == EmptyCoroutineContext_INSTANCE) {
                // When the interceptor was the only other element, the result is (element,
                // interceptor). If element is itself an interceptor, the old one was removed
                // above, so it lands last through the null branch.
                CoroutineContext r = new CombinedContext(element, interceptor);
                return r;
            } else {
                CoroutineContext r = new CombinedContext(new CombinedContext(left, element), interceptor);
                return r;
            }
        }
    }
}

/*
 * Fold step used by plus. It merges one element into an accumulated context, replaces any element
 * with the same key, and keeps a continuation interceptor as the outermost element.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlusCombiner extends Lambda implements Function2 {

    public static final PlusCombiner INSTANCE = new PlusCombiner();

    public PlusCombiner() { super(2); }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineContext acc = (CoroutineContext) p1;
        CoroutineContext.Element element = (CoroutineContext.Element) p2;
        Intrinsics.checkNotNullExpressionValue(acc, "acc");
        Intrinsics.checkNotNullExpressionValue(element, "element");

        // Removing the key first lets the new element replace an old one. If nothing else remains,
        // the element alone is the result.
        CoroutineContext result = acc.minusKey(element.getKey());
        if (result == EmptyCoroutineContext.INSTANCE) {
            return element;
        }
        ContinuationInterceptor.InterceptorKey interceptorKey = ContinuationInterceptor.InterceptorKey.INSTANCE;
        ContinuationInterceptor interceptor = result.get(interceptorKey);
        if (interceptor == null) {
            return new CombinedContext(result, element);
        } else {
            CoroutineContext left = result.minusKey(interceptorKey);
            if (left == EmptyCoroutineContext.INSTANCE) {
                return new CombinedContext(element, interceptor);
            } else {
                // Example: acc holds A and interceptor I, and element B arrives. Left is A, so the
                // result is ((A, B), I).
                return new CombinedContext(new CombinedContext(left, element), interceptor);
            }
        }
    }
}

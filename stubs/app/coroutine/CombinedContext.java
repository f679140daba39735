// Stand-in for Kotlin's CombinedContext.
package app.coroutine;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Kotlin's combined coroutine context: a left context with one element appended.
 */
public final class CombinedContext implements CoroutineContext {
    /**
     * Equality here is by identity, unlike Kotlin's CombinedContext, which counts two contexts
     * holding the same elements as equal.
     */
    public final CoroutineContext left;
    public final CoroutineContext.Element element;

    public CombinedContext(CoroutineContext left, CoroutineContext.Element element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(ContextKey<E> key) {
        CombinedContext current = this;
        while (true) {
            E found = current.element.get(key);
            if (found != null) {
                return found;
            }
            if (!(current.left instanceof CombinedContext)) {
                return current.left.get(key);
            }
            current = (CombinedContext) current.left;
        }
    }

    @Override
    public CoroutineContext minusKey(ContextKey<?> key) {
        if (element.get(key) != null) {
            return left;
        }
        CoroutineContext newLeft = left.minusKey(key);
        if (newLeft == left) {
            return this;
        }
        return newLeft == EmptyCoroutineContext.INSTANCE ? element : new CombinedContext(newLeft, element);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.CoroutineContextDefaultImpls.plus(this, context);
    }
}

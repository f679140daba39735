/*
 * Singleton context with no elements: lookups return null, removals and folds change nothing, and
 * adding another context returns that context.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    private static final long serialVersionUID = 0;

    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    /**
     * Deserialization yields INSTANCE again, so the identity checks against INSTANCE in plus and
     * PlusCombiner still match.
     */
    private final Object readResolve() { return INSTANCE; }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.ContextKey<E> key) {
        Intrinsics.checkNotNullExpressionValue(key, "key");
        return null;
    }

    @Override
    public final int hashCode() { return 0; }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        // With no elements the operation is never called, so folding into this context returns
        // initial.
        return initial;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.ContextKey<?> key) {
        Intrinsics.checkNotNullExpressionValue(key, "key");
        return this;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Empty plus X is X itself, with nothing copied or combined.
        return context;
    }
}

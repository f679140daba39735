/*
 * Lazily maps each element of a source Sequence through a UnaryFunction. Every iterator() call
 * opens a fresh source iterator. hasNext forwards to it, and next pulls one source item and
 * returns the transformer's result, so no element is transformed until it is requested. Removal is
 * refused.
 */
package sequences;

import app.function.UnaryFunction;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class TransformingSequence<T, R>
        implements Sequence<R> {
    public final Sequence<T> sequence;
    public final UnaryFunction<T, R> transformer;

    public TransformingSequence(Sequence<? extends T> sequence, UnaryFunction<? super T, ? extends R> transformer) {
        // The casts only drop the wildcard bounds; the fields hold the same objects that were
        // passed in.
        this.sequence = (Sequence<T>) sequence;
        this.transformer = (UnaryFunction<T, R>) transformer;
    }

    @Override
    public final Iterator<R> iterator() {
        return new Iterator<R>() {
            public final Iterator<T> iterator = sequence.iterator();

            @Override
            public final R next() {
                return TransformingSequence.this.transformer.apply(this.iterator.next());
            }

            @Override
            public final boolean hasNext() {
                return this.iterator.hasNext();
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        };
    }
}

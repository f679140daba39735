// Stand-in for Kotlin's ConstrainedOnceSequence.
package sequences;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for Kotlin's sequence that may be iterated only once.
 */
public final class ConstrainedOnceSequence<T> implements Sequence<T> {
    public final AtomicReference<Sequence<T>> sequenceRef;

    public ConstrainedOnceSequence(Sequence<T> sequence) {
        this.sequenceRef = new AtomicReference<>(sequence);
    }

    @Override
    public Iterator<T> iterator() {
        Sequence<T> sequence = sequenceRef.getAndSet(null);
        if (sequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return sequence.iterator();
    }
}

// Stand-in for Kotlin's sequence over an iterator.
package sequences;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * Stand-in for Kotlin's sequence over an existing iterator.
 */
public final class IteratorSequence<T> implements Sequence<T> {
    public final Iterator<T> iterator;

    public IteratorSequence(Iterator<T> iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator<T> iterator() {
        // Hands out the same iterator on every call, while Kotlin's asSequence throws on a second
        // call.
        return iterator;
    }
}

/*
 * Adapts a Kotlin Sequence to java.lang.Iterable for use in for-each loops; each iterator() call
 * asks the wrapped sequence for a new iterator.
 */
package sequences;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class SequenceIterable
        implements Iterable<Object> {
    public final Sequence sequence;

    public SequenceIterable(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public final Iterator<Object> iterator() {
        return this.sequence.iterator();
    }
}

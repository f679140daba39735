/*
 * Turns a Java Iterator into a Kotlin Sequence that can be iterated only once: the iterator is
 * wrapped, then placed in a ConstrainedOnceSequence, which throws on a second iterator() call.
 */
package sequences;

import java.util.Iterator;

import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;

public class SequenceUtils
        extends common.LibraryHelpers {
    public static final Sequence asSequence(Iterator iterator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterator, "<this>");
        Sequence sequence = new IteratorSequence(iterator);
        if (!(sequence instanceof ConstrainedOnceSequence)) {
            sequence = new ConstrainedOnceSequence(sequence);
        }
        return sequence;
    }
}

package sequences;

import java.util.Iterator;

import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;

public class SequenceUtils
        extends common.LibraryHelpers {
    public static final Sequence asSequence(Iterator paramIterator) {
        // A null iterator is rejected here, before any wrapper is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paramIterator, "<this>");
        Sequence localIteratorSequence = new IteratorSequence(paramIterator);
        // Wraps the result in ConstrainedOnceSequence unless it already is one. The iterator
        // itself is shared, not copied.
        if (!(localIteratorSequence instanceof ConstrainedOnceSequence)) {
            localIteratorSequence = new ConstrainedOnceSequence(localIteratorSequence);
        }
        return localIteratorSequence;
    }
}

package sequences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;

public final class SequencesKt
        extends SequenceUtils {
    /**
     * Reads the sequence to the end and keeps items in iteration order. The collected list is
     * passed to Collections.unmodifiableList.
     */
    public static final List toList(Sequence sequence) {
        ArrayList localArrayList = new ArrayList();
        Iterator localIterator = sequence.iterator();
        while (localIterator.hasNext()) {
            localArrayList.add(localIterator.next());
        }
        return Collections.unmodifiableList(localArrayList);
    }
}

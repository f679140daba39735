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
        ArrayList list = new ArrayList();
        Iterator iterator = sequence.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return Collections.unmodifiableList(list);
    }
}

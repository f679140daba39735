/*
 * Tests TransformingSequence and the helpers around it. The mapping runs only when
 * SequencesKt.toList pulls values, once per element, and the returned list rejects changes. A
 * sequence built from an iterator can be iterated only once, and SequenceIterable adapts it to a
 * for-each loop.
 */
package sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.List;

import kotlin.sequences.Sequence;

import org.junit.Test;

public class SequencesTest {
    @Test
    public void transformsLazilyIntoAReadOnlyList() {
        int[] calls = {0};
        Sequence source = SequenceUtils.asSequence(Arrays.asList(1, 2, 3).iterator());
        Sequence<Object> doubled = new TransformingSequence<Object, Object>(source, value -> {
            calls[0]++;
            return (Integer) value * 2;
        });
        // Building the sequence has not called the function yet.
        assertEquals(0, calls[0]);

        List list = SequencesKt.toList(doubled);
        assertEquals(Arrays.asList(2, 4, 6), list);
        // Exactly three calls, one per element of the source.
        assertEquals(3, calls[0]);
        assertThrows(UnsupportedOperationException.class, () -> list.add(8));
    }

    @Test
    public void iteratorSequenceIsConsumedOnlyOnce() {
        Sequence source = SequenceUtils.asSequence(Arrays.asList("a").iterator());
        int count = 0;
        for (Object ignored : new SequenceIterable(source)) {
            count++;
        }
        assertEquals(1, count);
        // The loop already took the single iterator, so asking for another throws.
        assertThrows(IllegalStateException.class, source::iterator);
        // A null iterator is rejected when the sequence is built, not when it is first used.
        assertThrows(NullPointerException.class, () -> SequenceUtils.asSequence(null));
    }
}

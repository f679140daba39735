/*
 * Tests a list backed by an array and a length: here five slots, of which only the first four
 * count, so the slot holding "unused" must never be seen. Reads, equality, hashing, sub-list
 * views, list iterators and bounds are all checked against that length, and every mutator throws.
 */
package app.immutable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.ListIterator;

import org.junit.Test;

public class ImmutableListTest {
    private final ImmutableList list = new RegularImmutableList(new Object[] {"a", "b", "c", "b", "unused"}, 4);

    @Test
    public void readsLikeAList() {
        assertEquals(4, list.size());
        assertEquals("c", list.get(2));
        // "b" occurs at indices 1 and 3, so the first and last searches differ.
        assertEquals(1, list.indexOf("b"));
        assertEquals(3, list.lastIndexOf("b"));
        assertFalse(list.contains(null));
        // Its own equals: by index against a RandomAccess list, by iterator against another list.
        assertTrue(list.equals(Arrays.asList("a", "b", "c", "b")));
        assertFalse(list.equals(Arrays.asList("a", "b", "x", "b")));
        assertTrue(list.equals(new LinkedList<>(Arrays.asList("a", "b", "c", "b"))));
        assertFalse(list.equals(new LinkedList<>(Arrays.asList("a", "b", "x", "b"))));
        // Matches the hash of an equal standard list, as the List contract requires.
        assertEquals(Arrays.asList("a", "b", "c", "b").hashCode(), list.hashCode());
    }

    @Test
    public void subListViewsARange() {
        // Indices 1 to 3, end exclusive, give "b" and "c". The nested range 1 to 2 of that view
        // maps to index 2 of the base, which holds "c".
        ImmutableList sub = list.subList(1, 3);
        assertEquals(Arrays.asList("b", "c"), sub);
        assertEquals(Arrays.asList("c"), sub.subList(1, 2));
        // A range covering the whole list returns the list itself, and an empty range returns the
        // shared EMPTY list.
        assertSame(list, list.subList(0, 4));
        assertSame(RegularImmutableList.EMPTY, list.subList(2, 2));
        // The view holds two elements, so index 2 throws even though the base has an element
        // there.
        assertThrows(IndexOutOfBoundsException.class, () -> sub.get(2));
    }

    @Test
    public void boundsAreChecked() {
        // Index 4 is refused although the array has a fifth slot, since bounds come from the size.
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(4));
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(-1));
        assertThrows(IndexOutOfBoundsException.class, () -> list.subList(3, 2));
        assertThrows(IndexOutOfBoundsException.class, () -> list.subList(0, 5));
        // A list iterator may start at the size, 4, but not beyond. Started at 4, it has no next,
        // and previous returns the last element.
        assertThrows(IndexOutOfBoundsException.class, () -> list.listIterator(5));
        ListIterator iterator = list.listIterator(4);
        assertFalse(iterator.hasNext());
        assertEquals("b", iterator.previous());
        assertSame(ImmutableList.EMPTY_ITERATOR, RegularImmutableList.EMPTY.listIterator(0));
    }

    @Test
    public void mutationIsRefused() {
        assertThrows(UnsupportedOperationException.class, () -> list.add("d"));
        assertThrows(UnsupportedOperationException.class, () -> list.set(0, "d"));
        assertThrows(UnsupportedOperationException.class, () -> list.remove(0));
        // Removal through an iterator is refused too.
        assertThrows(UnsupportedOperationException.class, () -> list.iterator().remove());
    }
}

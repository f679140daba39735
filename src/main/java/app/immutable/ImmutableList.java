/*
 * Base class for an immutable random-access list. Subclasses supply size() and get(), and every
 * method here builds equality, hashing, searching, iteration and sub-views from those two calls.
 * Iteration goes through IndexedListIterator, and all empty lists share one iterator. Each mutator
 * throws. subList returns this list, the shared empty list, or a SubList view over the range.
 */
package app.immutable;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import com.google.common.base.Preconditions;
import com.google.common.collect.UnmodifiableListIterator;

/**
 * An immutable, random-access {@link List}.
 *
 * <p>Every mutating operation throws {@link UnsupportedOperationException}. {@code indexOf},
 * {@code lastIndexOf} and {@code contains} search linearly and never match {@code null}.
 */
public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {
    /**
     * Returned by listIterator for every empty list. There the bounds check admits only index 0,
     * so binding this iterator to the shared empty list at position 0 covers every case.
     */
    public static final IndexedListIterator EMPTY_ITERATOR = new IndexedListIterator(RegularImmutableList.EMPTY, 0);

    /**
     * A list of the given elements in their order.
     */
    public static ImmutableList of(Object... elements) {
        // The varargs array is cloned, so later writes by the caller do not reach the list. A call
        // with no arguments shares EMPTY. Nulls are not rejected here, but
        // RegularImmutableList.get throws on a null slot.
        return elements.length == 0 ? RegularImmutableList.EMPTY : new RegularImmutableList(elements.clone(), elements.length);
    }

    /**
     * Follows the List contract: the sizes must match and the elements must be pairwise equal in
     * order. Random-access lists are compared by index. Other lists are walked with two iterators,
     * and the walk returns false as soon as one side has elements the other lacks.
     */
    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof List)) {
            return false;
        }
        List list = (List) object;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        if (list instanceof RandomAccess) {
            for (int i = 0; i < size; ++i) {
                Object element = this.get(i);
                Object otherElement = list.get(i);
                boolean same = element == otherElement || element != null && element.equals(otherElement);
                if (same) continue;
                return false;
            }
            return true;
        }
        UnmodifiableListIterator thisItr = this.listIterator(0);
        Iterator iterator = list.iterator();
        do {
            if (!thisItr.hasNext()) {
                // This list is exhausted while the other still has elements, so the lengths differ
                // and the loop breaks to false.
                if (iterator.hasNext()) break;
                return true;
            }
            if (!iterator.hasNext()) break;
            Object element = thisItr.next();
            Object otherElement = iterator.next();
            boolean same = element == otherElement || element != null && element.equals(otherElement);
            if (same) continue;
            return false;
        } while (true);
        return false;
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        // Throws IndexOutOfBoundsException unless 0 <= fromIndex <= toIndex <= size. Example: with
        // size 5, subList(1, 3) gives length 2 and a SubList starting at 1, while subList(0, 5)
        // returns this.
        Preconditions.checkPositionIndexes(fromIndex, toIndex, this.size());
        int length = toIndex - fromIndex;
        if (length == this.size()) {
            return this;
        }
        if (length == 0) {
            return RegularImmutableList.EMPTY;
        }
        return new SubList(this, fromIndex, length);
    }

    @Override
    public final UnmodifiableListIterator listIterator(int index) {
        int size = this.size();
        // The index may equal size, which puts the cursor after the last element.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(common.LibraryHelpers.badPositionIndex(index, size, "index"));
        }
        if (this.isEmpty()) {
            return EMPTY_ITERATOR;
        }
        return new IndexedListIterator(this, index);
    }

    @Override
    public final ListIterator listIterator() {
        return this.listIterator(0);
    }

    /**
     * The caller must pass an array with at least size() slots, filled from index 0. Returns the
     * number of elements written.
     */
    @Override
    public int copyIntoArray(Object[] array) {
        int size = this.size();
        int i = 0;
        while (i < size) {
            array[i] = this.get(i);
            ++i;
        }
        return size;
    }

    @Override
    @Deprecated
    public final void add(int index, Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object object) {
        // Goes through indexOf, so contains(null) is always false.
        return this.indexOf(object) >= 0;
    }

    @Override
    @Deprecated
    public final ImmutableList asList() {
        return this;
    }

    @Override
    public final UnmodifiableListIterator unmodifiableIterator() {
        return this.listIterator(0);
    }

    /**
     * Uses the List.hashCode formula, so equal lists of other types hash alike. Example: elements
     * hashing to 2 then 3 give 1*31+2 = 33, then 33*31+3 = 1026. The get(i) result is dereferenced
     * without a null check.
     */
    @Override
    public final int hashCode() {
        int size = this.size();
        int hashCode = 1;
        int i = 0;
        while (i < size) {
            hashCode = hashCode * 31 + this.get(i).hashCode();
            ++i;
        }
        return hashCode;
    }

    @Override
    public final int indexOf(Object object) {
        if (object == null) {
            return -1;
        }
        int size = this.size();
        int i = 0;
        while (i < size) {
            if (object.equals(this.get(i))) {
                return i;
            }
            ++i;
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return this.listIterator(0);
    }

    /**
     * Searches from the end, and the pre-decrement runs before each get. Size 3 probes 2, 1, 0,
     * then returns -1 once the counter drops below 0.
     */
    @Override
    public final int lastIndexOf(Object object) {
        if (object == null) {
            return -1;
        }
        int size = this.size();
        do {
            if (--size < 0) return -1;
        } while (!object.equals(this.get(size)));
        return size;
    }

    @Override
    @Deprecated
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final Object set(int index, Object object) {
        throw new UnsupportedOperationException();
    }
}

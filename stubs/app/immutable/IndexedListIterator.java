// Stand-in for Guava's AbstractIndexedListIterator.
package app.immutable;

import java.util.NoSuchElementException;

import com.google.common.collect.UnmodifiableListIterator;

/**
 * Stand-in for Guava's index-based list iterator over an ImmutableList.
 */
public final class IndexedListIterator extends UnmodifiableListIterator {
    public final ImmutableList list;
    public int position;

    public IndexedListIterator(ImmutableList list, int position) {
        this.list = list;
        // No range check here; Guava's constructor throws IndexOutOfBoundsException when the
        // position is outside 0 to size.
        this.position = position;
    }

    @Override
    public boolean hasNext() {
        return position < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(position++);
    }

    @Override
    public boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return list.get(--position);
    }

    @Override
    public int nextIndex() {
        return position;
    }

    @Override
    public int previousIndex() {
        return position - 1;
    }
}

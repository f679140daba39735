// Stand-in for Guava's ImmutableCollection.
package app.immutable;

import java.util.AbstractCollection;
import java.util.Collection;

import com.google.common.collect.UnmodifiableIterator;

/**
 * Stand-in for Guava's immutable collection base that the first commit's ImmutableList extends:
 * every mutating call throws.
 */
public abstract class ImmutableCollection extends AbstractCollection {

    public abstract UnmodifiableIterator unmodifiableIterator();

    public abstract boolean isPartialView();

    /**
     * This is abstract here; Guava gives a default that builds the list from the elements.
     */
    public abstract ImmutableList asList();

    /**
     * Copying always starts at index 0 here; Guava's version takes an offset into the array and
     * returns the index after the last element it wrote.
     */
    public int copyIntoArray(Object[] array) {
        int i = 0;
        for (Object element : this) {
            array[i++] = element;
        }
        return i;
    }

    /** The backing array, or null when there is none. */
    public Object[] internalArray() {
        return null;
    }

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray() {
        Object[] array = new Object[size()];
        copyIntoArray(array);
        return array;
    }

    @Override
    public final boolean add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}

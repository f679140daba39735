// Stand-in for Guava's UnmodifiableListIterator.
package app.immutable;

import java.util.ListIterator;

/**
 * Stand-in for Guava's list iterator that refuses add and set.
 */
public abstract class UnmodifiableListIterator extends UnmodifiableIterator implements ListIterator {
    @Override
    public final void add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object object) {
        throw new UnsupportedOperationException();
    }
}

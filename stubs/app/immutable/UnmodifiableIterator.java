// Stand-in for Guava's UnmodifiableIterator.
package app.immutable;

import java.util.Iterator;

/**
 * Stand-in for Guava's iterator that refuses remove.
 */
public abstract class UnmodifiableIterator implements Iterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}

// Stand-in for Kotlin's Sequence.
package sequences;

import java.util.Iterator;

/**
 * Stand-in for Kotlin's lazily iterated sequence type.
 */
public interface Sequence<T> {
    Iterator<T> iterator();
}

// Stand-in for Kotlin's read-only list helper, reached under this name.
package collections;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Kotlin's read-only list helper, reached under this name.
 */
public final class Disposables {
    private Disposables() {
    }

    public static List unmodifiable(List list) {
        return Collections.unmodifiableList(list);
    }
}

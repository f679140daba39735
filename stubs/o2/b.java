// Stand-in for Kotlin's Intrinsics, reached under this name.
package o2;

public final class b {
    private b() {
    }

    /** checkNotNullParameter: NullPointerException when the value is null. */
    public static void n(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }
}

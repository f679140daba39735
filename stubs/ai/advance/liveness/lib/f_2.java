// Stand-in for a compiler-made string helper, reached under this name.
package ai.advance.liveness.lib;

/**
 * Stand-in for a compiler-made string helper that the app reaches under this name: a builder
 * that starts with the given text.
 */
public final class f_2 {
    private f_2() {
    }

    public static StringBuilder b(String start) {
        return new StringBuilder(start);
    }
}

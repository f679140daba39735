// Stand-in for a compiler-made string helper, reached under this name.
package ai.advance.liveness.lib;

/**
 * Stand-in for a compiler-made string helper that the app reaches under this name: text followed
 * by a number, built with the given starting capacity.
 */
public final class h_2 {
    private h_2() {
    }

    public static String c(int capacity, String text, int number) {
        return new StringBuilder(capacity).append(text).append(number).toString();
    }
}

package androidx.appcompat.widget;

/**
 * Stand-in for a renamed grab-bag of helpers: the application context the app sets at start, and
 * the index checks of the immutable list.
 */
public class i_2 {
    /** The application, set by App.onCreate. */
    public static android.content.Context i;

    /** Checks that index is a valid element index of a list of the given size. */
    public static int e0(int index, int size) {
        if (index < 0 || index >= size) {
            String message = index < 0
                    ? "index (" + index + ") must not be negative"
                    : "index (" + index + ") must be less than size (" + size + ")";
            throw new IndexOutOfBoundsException(message);
        }
        return index;
    }

    /** Checks that start and end are a valid range of positions of a list of the given size. */
    public static void h0(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message = start < 0 || start > size
                    ? i0(start, size, "start index")
                    : end < 0 || end > size
                    ? i0(end, size, "end index")
                    : "end index (" + end + ") must not be less than start index (" + start + ")";
            throw new IndexOutOfBoundsException(message);
        }
    }

    /** The message for a position outside 0..size. */
    public static String i0(int index, int size, String desc) {
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }
}

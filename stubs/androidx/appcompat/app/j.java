// Stand-in for an AppCompat activity type, reached under this name.
package androidx.appcompat.app;

/**
 * Stand-in for AppCompat's renamed activity type that the app keeps in its list of open activities:
 * something that can be finished.
 */
public interface j {
    void finish();
}

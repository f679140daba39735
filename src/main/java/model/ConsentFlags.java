/*
 * Carries one read-only flag, which is false unless a value is given, since the class sets none
 * itself.
 */
package model;

/**
 * The consents the server asks for on the first load.
 */
public class ConsentFlags {
    /** Whether this is the user's first load of the home data. */
    private boolean firstLoad;

    public boolean isFirstLoad() {
        return firstLoad;
    }
}

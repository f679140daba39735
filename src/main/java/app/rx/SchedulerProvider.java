/*
 * A stateless singleton with a private constructor. getInstance always returns the one instance,
 * and the class offers no scheduler methods.
 */
package app.rx;

/**
 * The shared schedulers step (work on the IO scheduler, results on the main thread). Callers
 * write its two steps out in place and only check that they hold it.
 */
public final class SchedulerProvider {
    private static final SchedulerProvider INSTANCE = new SchedulerProvider();

    private SchedulerProvider() {
    }

    public static SchedulerProvider getInstance() {
        return INSTANCE;
    }
}

/*
 * A holder that cannot be instantiated, for an empty marker interface that hosts use as the type
 * of their callback.
 */
package app.widget;

/**
 * Holder of the callback type a host hands its events to; HostCallbackAdapter implements it for
 * the register screen.
 */
public final class CallbackHost {

    /** A host's callback. It has no members a callback must provide. */
    public interface Callback {
    }

    private CallbackHost() {
    }
}

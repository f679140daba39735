/*
 * Non-instantiable holder of an empty Callback interface used as a marker type.
 */
package http;

/**
 * Holder of the callback role that input.CallbackDispatcher takes on. The code calls nothing
 * through it, so the role declares no method.
 */
public final class Dispatch {
    private Dispatch() {
    }

    public interface Callback {
    }
}

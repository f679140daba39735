// Stand-in for kotlinx.coroutines' UndispatchedCoroutine: says whether the thread context it
// saved is to be restored.
package coroutines;

public final class UndispatchedTask {
    public boolean clearThreadContext() {
        // Always true here, while kotlinx.coroutines derives it from the saved thread state.
        return true;
    }
}

// Stand-in for kotlinx.coroutines' ThreadLocalEventLoop: each thread's event loop.
package coroutines;

public final class LoopHolder {
    public static final LoopHolder INSTANCE = new LoopHolder();

    private static final ThreadLocal<TaskLoop> LOOPS = ThreadLocal.withInitial(TaskLoop::new);

    private LoopHolder() {
    }

    public static TaskLoop current() {
        return LOOPS.get();
    }
}

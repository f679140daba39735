// Stand-in for XLog's ThreadFormatter: a readable form of a thread.
package support;

public interface ThreadDescriber {
    String describeThread(Object thread);
}

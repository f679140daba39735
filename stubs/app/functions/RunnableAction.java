// Stand-in for RxJava's Action, reached under this name.
package app.functions;

public interface RunnableAction {
    void run() throws Exception;
}

// Stand-in for XLog's Printer: where a formatted log line goes.
package printer;

public interface Printer {
    void logLong(int level, String tag, String message);
}

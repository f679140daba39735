// Stand-in for XLog's static entry: the configuration, printers and logger App.onCreate sets up.
package logging;

import androidx.lifecycle.m_2;

public final class Logger {
    public static boolean initialized;
    public static LogConfig config;
    public static m_2 printers;
    public static LogDelegate printer;

    private Logger() {
    }

    /** Fails when App.onCreate has not set the logger up. */
    public static void init() {
        if (!initialized) {
            throw new IllegalStateException("Do you forget to initialize XLog?");
        }
    }

    public static void debug(Object message) {
        init();
        printer.info(3, String.valueOf(message));
    }

    public static void log(Object message) {
        init();
        printer.info(3, String.valueOf(message));
    }

    public static void info(String message) {
        init();
        printer.info(4, message);
    }

    public static void e(String message) {
        init();
        printer.info(6, message);
    }
}

// Stand-in for XLog's static entry: the configuration, printers and logger App.onCreate sets up.
package com.elvishew.xlog;

import com.elvishew.xlog.printer.PrinterSet;

public final class XLog {
    public static boolean sIsInitialized;
    public static LogConfiguration sLogConfiguration;
    public static PrinterSet sPrinter;
    public static Logger sLogger;

    private XLog() {
    }

    /** Fails when App.onCreate has not set the logger up. */
    public static void assertInitialization() {
        if (!sIsInitialized) {
            throw new IllegalStateException("Do you forget to initialize XLog?");
        }
    }

    public static void d(Object message) {
        assertInitialization();
        // String.valueOf here, where XLog first tries an object formatter registered for the
        // message's class.
        sLogger.println(3, String.valueOf(message));
    }

    public static void i(String message) {
        assertInitialization();
        sLogger.println(4, message);
    }

    public static void e(String message) {
        assertInitialization();
        sLogger.println(6, message);
    }
}

// Stand-in for XLog's Logger: formats a message and hands it to the printer when its level is on.
package com.elvishew.xlog;

import java.io.PrintWriter;
import java.io.StringWriter;

import com.elvishew.xlog.printer.Printer;

public final class Logger {
    public final LogConfiguration logConfiguration;
    public final Printer printer;

    public Logger(LogConfiguration logConfiguration, Printer printer) {
        this.logConfiguration = logConfiguration;
        this.printer = printer;
    }

    /**
     * Hands the message straight to the printer, unlike XLog, which may add thread info, a stack
     * trace and a border as configured and runs interceptors.
     */
    public void println(int level, String message) {
        if (level >= logConfiguration.logLevel) {
            printer.println(level, logConfiguration.tag, message);
        }
    }

    public void println(int level, String format, Object... args) {
        if (level >= logConfiguration.logLevel) {
            printer.println(level, logConfiguration.tag, String.format(format, args));
        }
    }

    public void println(int level, String message, Throwable throwable) {
        if (level >= logConfiguration.logLevel) {
            StringWriter trace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(trace));
            String head = message == null || message.isEmpty() ? "" : message + System.lineSeparator();
            printer.println(level, logConfiguration.tag, head + trace);
        }
    }
}

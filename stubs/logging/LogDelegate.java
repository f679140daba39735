// Stand-in for XLog's Logger: formats a message and hands it to the printer when its level is on.
package logging;

import java.io.PrintWriter;
import java.io.StringWriter;

import printer.Printer;

public final class LogDelegate {
    public final LogConfig config;
    public final Printer printer;

    public LogDelegate(LogConfig config, Printer printer) {
        this.config = config;
        this.printer = printer;
    }

    public void info(int level, String message) {
        if (level >= config.logLevel) {
            printer.logLong(level, config.tag, message);
        }
    }

    public void warn(int level, String format, Object[] args) {
        if (level >= config.logLevel) {
            printer.logLong(level, config.tag, String.format(format, args));
        }
    }

    public void log(int level, String message, Throwable throwable) {
        if (level >= config.logLevel) {
            StringWriter trace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(trace));
            String head = message == null || message.isEmpty() ? "" : message + System.lineSeparator();
            printer.logLong(level, config.tag, head + trace);
        }
    }
}

// Stand-in for XLog's ConsolePrinter under a renamed name: log lines to standard output.
package androidx.appcompat.app;

import printer.Printer;

public final class s_2 implements Printer {

    public s_2(int kind) {
    }

    @Override
    public void logLong(int level, String tag, String message) {
        System.out.println(tag + ": " + message);
    }
}

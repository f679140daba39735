// Stand-in for XLog's ConsolePrinter: log lines to standard output.
package com.elvishew.xlog.printer;

public final class ConsolePrinter implements Printer {

    @Override
    public void println(int logLevel, String tag, String msg) {
        System.out.println(tag + ": " + msg);
    }
}

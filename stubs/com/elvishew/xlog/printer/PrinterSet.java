// Stand-in for XLog's PrinterSet: prints to each of its printers in turn.
package com.elvishew.xlog.printer;

public final class PrinterSet implements Printer {
    public final Printer[] printers;

    public PrinterSet(Printer[] printers) {
        this.printers = printers;
    }

    @Override
    public void println(int logLevel, String tag, String msg) {
        for (Printer printer : printers) {
            printer.println(logLevel, tag, msg);
        }
    }
}

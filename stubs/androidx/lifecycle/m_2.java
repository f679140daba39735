// Stand-in for XLog's PrinterSet under a renamed name: prints to each of its printers in turn.
package androidx.lifecycle;

import printer.Printer;

public final class m_2 implements Printer {
    public final Printer[] printers;

    public m_2(Printer[] printers) {
        this.printers = printers;
    }

    @Override
    public void logLong(int level, String tag, String message) {
        for (Printer printer : printers) {
            printer.logLong(level, tag, message);
        }
    }
}

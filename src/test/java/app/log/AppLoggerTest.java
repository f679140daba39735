/*
 * Checks how the app sets up the XLog logger at start and how the app's default printer splits
 * long messages. The first test relies on Robolectric running App's startup, then shows that
 * ordinary and error logging print nothing while the already-initialized warning still prints. The
 * second builds its own Logger around the default printer and measures chunk lengths in the shadow
 * log.
 */
package app.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import app.util.AppHelper;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.Logger;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.PrinterSet;
import com.id.cashaku.App;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AppLoggerTest {

    /**
     * The message length of each line logged under the tag, in logging order.
     */
    private static List<Integer> lengths(String tag) {
        List<Integer> lengths = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lengths.add(item.msg.length());
        }
        return lengths;
    }

    @Test
    public void appSetsUpTheLoggerOnTheAndroidPrinterWithEverythingOff() {
        assertTrue(XLog.sIsInitialized);
        assertEquals("XLog", XLog.sLogConfiguration.tag);
        assertTrue(XLog.sPrinter.printers[0] instanceof AppHelper);
        ShadowLog.clear();
        XLog.e("not printed");
        // Even a direct println with a throwable prints nothing under the tag.
        XLog.sLogger.println(Log.ERROR, "not printed", new RuntimeException());
        assertTrue(ShadowLog.getLogsForTag("XLog").isEmpty());
        ShadowLog.clear();
        // warnAlreadyInitialized still writes one WARN line under that tag.
        XLogRuntime.instance.warnAlreadyInitialized();
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("XLog");
        assertEquals(1, items.size());
        assertEquals(Log.WARN, items.get(0).type);
    }

    @Test
    public void longMessagesArePrintedInChunksAtLineBreaks() {
        LogConfiguration.Builder builder = new LogConfiguration.Builder();
        builder.logLevel(Log.INFO);
        builder.tag("T");
        Logger logger = new Logger(builder.build(), new PrinterSet(new Printer[] {XLogRuntime.instance.defaultPrinter()}));
        // DEBUG is below the INFO level, so nothing is printed and the lengths start with the
        // 9000-character message.
        logger.println(Log.DEBUG, "below the level");
        // 9000 characters print as 4000 + 4000 + 1000.
        logger.println(Log.INFO, "a".repeat(9000));
        // The first 4000-character window holds a line break at index 1. The first chunk therefore
        // stops there as "x" and the break itself is dropped, leaving 4502 - 1 = 4501 characters
        // printed. The 4500 b's follow as 4000 + 500.
        logger.println(Log.INFO, "x\n" + "b".repeat(4500));
        assertEquals(List.of(4000, 4000, 1000, 1, 4000, 500), lengths("T"));
        logger.println(Log.WARN, "%s=%d", new Object[] {"n", 3});
        logger.println(Log.ERROR, "failed", new IllegalStateException("boom"));
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("T");
        // Items 0 to 5 are the six chunks above. The format string is filled with its arguments
        // before printing.
        assertEquals("n=3", items.get(6).msg);
        // A throwable is printed after the message and a line separator, starting with its class
        // name and message.
        assertTrue(items.get(7).msg.startsWith("failed" + LineSeparators.lineSeparator + "java.lang.IllegalStateException: boom"));
    }
}

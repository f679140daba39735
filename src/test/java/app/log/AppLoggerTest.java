package app.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import androidx.lifecycle.m_2;

import app.util.AppHelper;

import com.id.cashaku.App;

import java.util.ArrayList;
import java.util.List;

import logging.LogConfig;
import logging.LogDelegate;
import logging.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import printer.Printer;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AppLoggerTest {

    private static List<Integer> lengths(String tag) {
        List<Integer> lengths = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lengths.add(item.msg.length());
        }
        return lengths;
    }

    @Test
    public void appSetsUpTheLoggerOnTheAndroidPrinterWithEverythingOff() {
        assertTrue(Logger.initialized);
        assertEquals("XLog", Logger.config.tag);
        assertTrue(Logger.printers.printers[0] instanceof AppHelper);
        ShadowLog.clear();
        Logger.e("not printed");
        Logger.printer.log(Log.ERROR, "not printed", new RuntimeException());
        assertTrue(ShadowLog.getLogsForTag("XLog").isEmpty());
        ShadowLog.clear();
        XLogRuntime.instance.warnAlreadyInitialized();
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("XLog");
        assertEquals(1, items.size());
        assertEquals(Log.WARN, items.get(0).type);
    }

    @Test
    public void longMessagesArePrintedInChunksAtLineBreaks() {
        LogConfig.Builder builder = new LogConfig.Builder();
        builder.logLevel = Log.INFO;
        builder.tag = "T";
        LogDelegate logger = new LogDelegate(builder.build(), new m_2(new Printer[] {XLogRuntime.instance.getFlattener()}));
        logger.info(Log.DEBUG, "below the level");
        logger.info(Log.INFO, "a".repeat(9000));
        logger.info(Log.INFO, "x\n" + "b".repeat(4500));
        assertEquals(List.of(4000, 4000, 1000, 1, 4000, 500), lengths("T"));
        logger.warn(Log.WARN, "%s=%d", new Object[] {"n", 3});
        logger.log(Log.ERROR, "failed", new IllegalStateException("boom"));
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("T");
        assertEquals("n=3", items.get(6).msg);
        assertTrue(items.get(7).msg.startsWith("failed" + LineSeparators.lineSeparator + "java.lang.IllegalStateException: boom"));
    }
}

package com.id.cashaku;

import android.os.Build;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.schedulers.Schedulers;

import com.elvishew.xlog.XLog;

import app.net.NetworkClients;
import app.net.ObserverAdapter;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Logs an uncaught exception with device details, sends the same text to the server, then hands
 * the exception to the handler that was the default before this one, which ends the process.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable throwable) {
        try {
            try {
                // Unwraps only one level, and only when there is a cause to report.
                if ((throwable instanceof OnErrorNotImplementedException) && throwable.getCause() != null) {
                    throwable = throwable.getCause();
                }
            } catch (Exception ignored) {
            }
            // Header lines with release, brand and device come before the stack trace.
            try (StringWriter stringWriter = new StringWriter();
                 PrintWriter printWriter = new PrintWriter(stringWriter)) {
                printWriter.print("Android Version: ");
                printWriter.println(Build.VERSION.RELEASE);
                printWriter.print("Brand: ");
                printWriter.println(Build.BRAND);
                printWriter.print("Device Type: ");
                printWriter.println(Build.DEVICE);
                throwable.printStackTrace(printWriter);
                XLog.e(stringWriter.toString());

                // Report the exception, and wait for the report before the process ends
                NetworkClients.getApiService()
                        .sendErrorLog(stringWriter.toString(), "uncaught", "1.0.7")
                        .subscribeOn(Schedulers.io())
                        .blockingSubscribe(new ObserverAdapter<>(new CrashReportCallback()));
            }
        } catch (Exception ignored) {
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}

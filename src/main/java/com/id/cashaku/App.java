/*
 * Sets up process-wide services once when the application starts: key-value storage, the XLog
 * logger, the shared Retrofit client, the liveness SDK, emoji loading and Adjust tracking.
 * onCreate fills static fields in other classes (LibraryHelpers.appContext, XLog's internal state,
 * NetworkClients.retrofit) that later code reads. AdjustLifecycleCallbacks forwards each
 * activity's pause and resume to Adjust. The last step installs CrashHandler, which reports
 * uncaught exceptions through the network layer set up earlier and then hands them to the prior
 * handler.
 */
package com.id.cashaku;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ai.advance.liveness.lib.GuardianLivenessDetectionSDK;

import androidx.appcompat.app.AppCompatActivity;
import androidx.emoji2.text.EmojiLoadingTask;

import adapter.ErrorCallAdapterFactory;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import config.DebugLog;
import common.LibraryHelpers;
import common.TaskRunner;

import retrofit2.converter.gson.GsonConverterFactory;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.Logger;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.PrinterSet;

import app.log.XLogRuntime;
import app.net.NetworkClients;

import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.Iterator;

public class App extends Application {
    /**
     * Created in onCreate, so finishActivities must not run before onCreate or the iterator call
     * fails on null.
     */
    public ArrayList activities;

    /**
     * Registered once in onCreate, it receives callbacks for every activity and only acts on pause
     * and resume.
     */
    public static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            // 在页面暂停的时候发送暂停的数据
            Adjust.onPause();
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            // 页面重新显示的时候发送重选显示的数据
            Adjust.onResume();
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public final void onActivityStarted(Activity activity) {
        }

        @Override
        public final void onActivityStopped(Activity activity) {
        }
    }

    /**
     * Every element must be an AppCompatActivity; anything else fails the cast.
     */
    public final void finishActivities() {
        Iterator iterator = this.activities.iterator();
        while (iterator.hasNext()) {
            ((AppCompatActivity) iterator.next()).finish();
        }
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        LibraryHelpers.appContext = this;
        MMKV.initialize(this);
        LogConfiguration.Builder configBuilder = new LogConfiguration.Builder();
        // XLog prints a message only when its level is at least this value, and no standard level
        // reaches Integer.MAX_VALUE.
        configBuilder.logLevel(Integer.MAX_VALUE);
        configBuilder.tag("XLog");
        LogConfiguration config = configBuilder.build();
        Printer[] printers = new Printer[1];
        XLogRuntime runtime = XLogRuntime.instance;
        printers[0] = runtime.defaultPrinter();
        // Sets XLog's static fields directly instead of calling its init, warning first if it was
        // already initialized.
        if (XLog.sIsInitialized) {
            runtime.warnAlreadyInitialized();
        }
        XLog.sIsInitialized = true;
        XLog.sLogConfiguration = config;
        PrinterSet printerSet = XLog.sPrinter = new PrinterSet(printers);
        XLog.sLogger = new Logger(config, printerSet);
        this.activities = new ArrayList();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(NetworkClients.createHttpClient(30L));
        builder.baseUrl(DebugLog.baseUrl);
        ErrorCallAdapterFactory factory = new ErrorCallAdapterFactory();
        builder.addCallAdapterFactory(factory);
        Gson gson = new Gson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        builder.addConverterFactory(converterFactory);
        Retrofit retrofit = builder.build();
        // Stored statically so the rest of the app, including CrashHandler's error report, shares
        // this one configured client.
        NetworkClients.retrofit = retrofit;

        GuardianLivenessDetectionSDK.init(this);
        GuardianLivenessDetectionSDK.q = true;
        TaskRunner.execute(new EmojiLoadingTask(this, 2));


        // adjust
        AdjustConfig adjustConfig = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production");
        // 设置 Token 给 adjust
        Adjust.onCreate(adjustConfig);

        // 设置页面切换回调监听器
        registerActivityLifecycleCallbacks(new App.AdjustLifecycleCallbacks());

        // CrashHandler saves the handler that is the default at construction time, so installing
        // it last keeps any handler set by the SDKs above as the one it forwards to.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
    }
}

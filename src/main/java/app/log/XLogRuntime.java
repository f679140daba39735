/*
 * Picks a logging backend once, when the class loads: if android.os.Build can be loaded, the
 * Android subclass is used, and otherwise the plain base class is. Both supply object formatters,
 * a default printer, a line separator, and output for internal messages and the
 * repeated-initialization warning. The Android runtime sends messages through Log and registers
 * formatters for Bundle and Intent. The base runtime writes to System.out and has no formatters.
 */
package app.log;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.util.AppHelper;

import com.elvishew.xlog.formatter.message.object.BundleFormatter;
import com.elvishew.xlog.formatter.message.object.IntentFormatter;
import com.elvishew.xlog.formatter.message.object.ObjectFormatter;
import com.elvishew.xlog.printer.ConsolePrinter;
import com.elvishew.xlog.printer.Printer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class XLogRuntime{
  public static final XLogRuntime instance;

  // Android logging is used when the Android runtime classes are present.
  static {
    XLogRuntime runtime;
    try {
      // This only probes for the class. A ClassNotFoundException means Android classes are absent,
      // so the console runtime is chosen instead.
      Class.forName("android.os.Build");
      runtime=new AndroidLogRuntime();
    } catch (ClassNotFoundException e) {
      runtime=new XLogRuntime();
    }
    instance=runtime;
  }

  public static final class AndroidLogRuntime extends XLogRuntime{
    public static final Map<Class<?>, ObjectFormatter<?>> CONVERTERS;

    static {
      Map<Class<?>, ObjectFormatter<?>> converters=new HashMap<>();
      converters.put(Bundle.class, new BundleFormatter());
      converters.put(Intent.class, new IntentFormatter());
      // The map is wrapped read-only, so callers of getConverters cannot change the shared
      // instance.
      CONVERTERS=Collections.unmodifiableMap(converters);
    }

    @Override
    public final Map<Class<?>, ObjectFormatter<?>> getConverters(){
      return CONVERTERS;
    }

    @Override
    public final Printer defaultPrinter(){
      return new AppHelper();
    }

    @Override
    public final void print(String message){
      Log.e("XLog", message);
    }

    @Override
    public final String getLineSeparator(){
      return System.lineSeparator();
    }

    @Override
    public final void warnAlreadyInitialized(){
      Log.w("XLog", "XLog is already initialized, do not initialize again");
    }
  }

  public Map<Class<?>, ObjectFormatter<?>> getConverters(){
    return Collections.emptyMap();
  }

  public Printer defaultPrinter(){
    return new ConsolePrinter();
  }

  public void print(String message){
    System.out.println(message);
  }

  @SuppressLint("NewApi")
  public String getLineSeparator(){
    return System.lineSeparator();
  }

  public void warnAlreadyInitialized(){
    System.out.println("XLog is already initialized, do not initialize again");
  }
}

package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import common.LibraryHelpers;

import internal.UntrackedConnection;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import com.google.android.gms.common.wrappers.Wrappers;

/**
 * Keeps track of the service connections bound through it.
 */
public final class ConnectionTracker{
  public static final Object LOCK=new Object();
  public static volatile ConnectionTracker instance;

  /**
   * Maps each tracked caller connection to the connection actually bound. bindServiceTracked
   * stores conn as its own value, so key and value are the same object.
   */
  public ConcurrentHashMap<ServiceConnection, ServiceConnection> connections=new ConcurrentHashMap<>();

  /**
   * Returns the singleton instance of {@link ConnectionTracker}.
   */

  public static ConnectionTracker getInstance(){
    // Double-checked locking. The volatile field makes an instance created inside the lock visible
    // to threads that skip the lock.
    if(instance==null){
      synchronized(LOCK){
        if(instance==null){
          instance=new ConnectionTracker();
        }
      }
    }
    ConnectionTracker tracker=instance;
    LibraryHelpers.checkNotNull(tracker);

    return tracker;
  }

  public static final boolean bindServiceCompat(
      Context context, Intent intent, ServiceConnection conn, int flags, Executor executor){
    // The Executor overload of bindService exists only from API 29 (Q). Earlier devices, or a null
    // executor, use the plain overload.
    final boolean isQOrLater=Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q;
    if(isQOrLater&&executor!=null){
      return context.bindService(intent, flags, executor, conn);
    }else{
      return context.bindService(intent, conn, flags);
    }
  }

  /**
   * Unbind {@code conn} if the service is binded.
   */

  public final void unbindService(Context context, ServiceConnection conn){
    // Untracked or unknown connections are unbound directly. Unbinding one that was never bound
    // throws, and that is swallowed.
    if(conn instanceof UntrackedConnection||!connections.containsKey(conn)){
      try{
        context.unbindService(conn);
      }catch(IllegalArgumentException|IllegalStateException|NoSuchElementException e){
        // Not bound: nothing to unbind.
      }
    }else{
      try{
        ServiceConnection bound=connections.get(conn);
        try{
          context.unbindService(bound);
        }catch(IllegalArgumentException|IllegalStateException|NoSuchElementException e){
          // Not bound: nothing to unbind.
        }
      }finally{
        // The entry is dropped even when unbinding throws something not caught above.
        connections.remove(conn);
      }
    }
  }

  /**
   * Binds {@code conn} to {@code intent}; connections other than untracked ones are recorded.
   */

  public final boolean bindServiceTracked(
      Context context,
      String callingClassName,
      Intent intent,
      ServiceConnection conn,
      int flags,
      Executor executor){
    // Binding to a service in a stopped package is refused.
    ComponentName componentName=intent.getComponent();
    // Intents without an explicit component skip the stopped-package check.
    if(componentName!=null){
      String packageName=componentName.getPackageName();
      try{
        ApplicationInfo appInfo=Wrappers.packageManager(context).getApplicationInfo(packageName, 0);
        boolean isStopped=(appInfo.flags&ApplicationInfo.FLAG_STOPPED)!=0;
        if(isStopped){
          Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");

          return false;
        }
      }catch(PackageManager.NameNotFoundException e){
        // Unknown package: binding goes on.
      }
    }
    boolean result;
    if(!(conn instanceof UntrackedConnection)){
      // putIfAbsent keeps the first entry, so a second bind with the same connection leaves the
      // map unchanged.
      ServiceConnection oldValue=connections.putIfAbsent(conn, conn);

      // The same connection is already tracked: log the duplicate binding.
      if(oldValue!=null&&conn!=oldValue){
        Log.w(
            "ConnectionTracker",
            String.format(
                "Duplicate binding with the same ServiceConnection: %s, %s, %s.",
                conn, callingClassName, intent.getAction()));
      }

      try{
        result=bindServiceCompat(context, intent, conn, flags, executor);
      }catch(Throwable t){
        // Removes the entry only if it still maps to conn, then rethrows so the caller sees the
        // original failure.
        connections.remove(conn, conn);
        throw t;
      }
      if(!result){
        // If the binding failed, then remove this connection from the map.
        connections.remove(conn, conn);
      }
    }else{
      // Untracked connections never enter the map, so unbindService later unbinds them directly.
      result=bindServiceCompat(context, intent, conn, flags, executor);
    }
    return result;
  }
}

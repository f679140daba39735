/*
 * Shared RxJava Consumer whose route, fixed at construction, decides what accept does with its
 * input. Route 6 ignores the input and logs the user out. It blanks the stored token and user id,
 * finishes the activities through App and starts the login container in a new task. Route 13 casts
 * the input to ApiResponse and debug-logs it with XLog. Every other route, including numbers above
 * 14, casts the input to Throwable and passes it to ErrorUtils.handleError, so these work as error
 * consumers.
 */
package app.ui.click;

import android.content.Intent;
import android.os.Bundle;

import com.id.cashaku.App;
import com.id.cashaku.ui.LoginContainerActivity;

import model.ApiResponse;
import config.DebugLog;
import io.reactivex.functions.Consumer;
import com.elvishew.xlog.XLog;
import report.ErrorUtils;

public final class ResultConsumer implements Consumer {

  /**
   * Shared instances for routes 0 through 14; a new instance with the same route behaves the same.
   */
  public static final ResultConsumer ROUTE_0 = new ResultConsumer(0);
  public static final ResultConsumer ROUTE_1 = new ResultConsumer(1);
  public static final ResultConsumer ROUTE_2 = new ResultConsumer(2);
  public static final ResultConsumer ROUTE_3 = new ResultConsumer(3);
  public static final ResultConsumer ROUTE_4 = new ResultConsumer(4);
  public static final ResultConsumer ROUTE_5 = new ResultConsumer(5);
  public static final ResultConsumer ROUTE_6 = new ResultConsumer(6);
  public static final ResultConsumer ROUTE_7 = new ResultConsumer(7);
  public static final ResultConsumer ROUTE_8 = new ResultConsumer(8);
  public static final ResultConsumer ROUTE_9 = new ResultConsumer(9);
  public static final ResultConsumer ROUTE_10 = new ResultConsumer(10);
  public static final ResultConsumer ROUTE_11 = new ResultConsumer(11);
  public static final ResultConsumer ROUTE_12 = new ResultConsumer(12);
  public static final ResultConsumer ROUTE_13 = new ResultConsumer(13);
  public static final ResultConsumer ROUTE_14 = new ResultConsumer(14);

  public final int route;

  public ResultConsumer(int route) {
    this.route = route;
  }

  @Override
  public final void accept(Object input) {
    switch (route) {
      case 0: {
        ErrorUtils.handleError((Throwable) input);
        return;
      }
      case 1: {
        ErrorUtils.handleError((Throwable) input);
        return;
      }
      case 2: {
        ErrorUtils.handleError((Throwable) input);
        return;
      }
      case 3: {
        ErrorUtils.handleError((Throwable) input);
        return;
      }
      case 4: {
        ErrorUtils.handleError((Throwable) input);
        return;
      }
      case 5: {
        ErrorUtils.handleError((Throwable) input);
        return;
      }
      case 6: {
        // Clear the stored session and restart at the login screen.
        DebugLog.setToken("");
        DebugLog.setUserId("");

        // appContext must hold the App instance, or this cast fails.
        App app = (App) common.LibraryHelpers.appContext;
        app.finishActivities();
        Intent intent = new Intent(app, LoginContainerActivity.class);
        Bundle extras = new Bundle();
        // The "loginContainerFrom" extra set to "Login" is read by the login container.
        extras.putString("loginContainerFrom", "Login");
        intent.putExtras(extras);
        // NEW_TASK is required because the start comes from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
        return;
      }
      case 7: {
        ErrorUtils.handleError((Throwable) input);
        return;
      }
      case 8: {
        ErrorUtils.handleError((Throwable) input);
        return;
      }
      case 9: {
        ErrorUtils.handleError((Throwable) input);
        return;
      }
      case 10: {
        ErrorUtils.handleError((Throwable) input);
        return;
      }
      case 11: {
        ErrorUtils.handleError((Throwable) input);
        return;
      }
      case 12: {
        ErrorUtils.handleError((Throwable) input);
        return;
      }
      case 13: {
        XLog.d((ApiResponse) input);
        return;
      }
      default: {
        ErrorUtils.handleError((Throwable) input);
        return;
      }
    }
  }
}

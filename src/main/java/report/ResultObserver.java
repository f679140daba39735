/*
 * Logs each ApiResponse it receives at debug level and does nothing else.
 */
package report;

import com.elvishew.xlog.XLog;

import model.ApiResponse;

import io.reactivex.functions.Consumer;

public final class ResultObserver implements Consumer {

    public ResultObserver() {
    }

    @Override
    public final void accept(Object response) {
        XLog.d((ApiResponse) response);
    }
}

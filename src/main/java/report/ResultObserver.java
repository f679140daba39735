package report;

import logging.Logger;

import model.ApiResponse;

import rx.Consumer;

/**
 * Logs each response. A value that is not an ApiResponse throws ClassCastException.
 */
public final class ResultObserver extends Consumer {

    public ResultObserver() {
    }

    @Override
    public final void onNext(Object o) {
        Logger.log((ApiResponse) o);
    }
}

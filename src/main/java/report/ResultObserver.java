package report;

import logging.Logger;

import model.ApiResponse;

import io.reactivex.functions.Consumer;

/**
 * Logs each response. A value that is not an ApiResponse throws ClassCastException.
 */
public final class ResultObserver implements Consumer {

    public ResultObserver() {
    }

    @Override
    public final void accept(Object o) {
        Logger.log((ApiResponse) o);
    }
}

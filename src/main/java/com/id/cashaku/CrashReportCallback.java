package com.id.cashaku;

import io.reactivex.functions.Consumer;

import model.ApiResponse;

// Custom callback implementation
public final class CrashReportCallback implements Consumer {

    @Override
    public final void accept(Object response) {
        // The response must be an ApiResponse; any other type fails the cast.
        ApiResponse result = (ApiResponse) response;
    }
}

package com.id.cashaku;

import callback.Consumer;

import model.ApiResponse;

// Custom callback implementation
public final class CrashReportCallback extends Consumer {

    @Override
    public final void accept(Object o) {
        // The response must be an ApiResult; any other type fails the cast.
        ApiResponse result = (ApiResponse) o;
    }
}

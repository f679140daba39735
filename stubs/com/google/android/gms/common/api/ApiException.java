// Stand-in for Play services' ApiException: a failed call, with its status code as message.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(Status status) {
        // Keeps no status or message.
        super(status.getStatusCode() + ": ");
    }
}

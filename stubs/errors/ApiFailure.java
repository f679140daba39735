// Stand-in for Play services' ApiException: a failed call and its status.
package errors;

import com.google.android.gms.common.api.Status;

public class ApiFailure extends Exception {
    public final Status status;

    public ApiFailure(Status status) {
        super(status.statusCode + ": ");
        this.status = status;
    }
}

// Stand-in for Play services' ApiException: a failed call, with its status code as message.
package errors;

import com.google.android.gms.common.api.Status;

public class ApiFailure extends Exception {
    public ApiFailure(Status status) {
        super(status.statusCode + ": ");
    }
}

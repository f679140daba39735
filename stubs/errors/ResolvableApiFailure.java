// Stand-in for Play services' ResolvableApiException: a failure the user can resolve.
package errors;

import com.google.android.gms.common.api.Status;

public class ResolvableApiFailure extends ApiFailure {
    public ResolvableApiFailure(Status status) {
        super(status);
    }
}

/*
 * Unchecked exception that carries a numeric code and a reason. Its message joins the two, so code
 * 404 with "Not Found" gives "404 Not Found".
 */
package error;

/**
 * A failed server call: an HTTP status other than 2xx, or a reply envelope whose code is not the
 * success code. code is the HTTP status or the envelope's code; message the reason or its msg.
 */
public final class ApiException extends RuntimeException {
    public final int code;
    public final String message;

    public ApiException(int code, String message) {
        super(code + " " + message);
        this.code = code;
        this.message = message;
    }
}

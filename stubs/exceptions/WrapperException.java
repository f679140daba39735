// Stand-in for RxJava's OnErrorNotImplementedException, reached under this name.
package exceptions;

/**
 * Wraps an error that reached no error consumer; its cause is the error itself.
 */
public final class WrapperException extends RuntimeException {
    public WrapperException(Throwable cause) {
        super(cause);
    }
}

/*
 * A read-only flag; the field has no initializer, so it reads false unless set.
 */
package app.response;

/**
 * Whether a phone number is registered.
 */
public class ExistResult {
    private boolean exist;

    public boolean isExist() {
        return exist;
    }
}

// Stand-in for Play services' CredentialPickerConfig.
package com.google.android.gms.auth.api.credentials;

/**
 * Stand-in for Play services' picker settings of a hint request; the hint picker is not rebuilt,
 * so nothing reads them.
 */
public class CredentialPickerConfig {
    /**
     * Keeps none of its arguments.
     */
    public CredentialPickerConfig(int version, boolean showAddAccountButton, boolean showCancelButton,
            boolean forNewAccount, int prompt) {
    }
}

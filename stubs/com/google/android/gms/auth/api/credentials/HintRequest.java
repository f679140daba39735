// Stand-in for Play services' HintRequest.
package com.google.android.gms.auth.api.credentials;

/**
 * Stand-in for Play services' hint request: which identifiers the hint picker offers (here phone
 * numbers). The hint picker is not rebuilt, so nothing reads them.
 */
public class HintRequest {
    /**
     * Keeps none of its arguments.
     */
    public HintRequest(int version, CredentialPickerConfig pickerConfig, boolean emailAddressIdentifierSupported,
            boolean phoneNumberIdentifierSupported, String[] accountTypes, boolean idTokenRequested,
            String serverClientId, String idTokenNonce) {
    }
}

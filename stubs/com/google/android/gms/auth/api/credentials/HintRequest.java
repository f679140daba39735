package com.google.android.gms.auth.api.credentials;

/**
 * Stand-in for Play services' hint request: which identifiers the hint picker offers (here phone
 * numbers); the values are kept as given.
 */
public class HintRequest {
    public final int version;

    public final CredentialPickerConfig pickerConfig;

    public final boolean emailAddressIdentifierSupported;

    public final boolean phoneNumberIdentifierSupported;

    public final String[] accountTypes;

    public final boolean idTokenRequested;

    public final String serverClientId;

    public final String idTokenNonce;

    public HintRequest(int version, CredentialPickerConfig pickerConfig, boolean emailAddressIdentifierSupported,
            boolean phoneNumberIdentifierSupported, String[] accountTypes, boolean idTokenRequested,
            String serverClientId, String idTokenNonce) {
        this.version = version;
        this.pickerConfig = pickerConfig;
        this.emailAddressIdentifierSupported = emailAddressIdentifierSupported;
        this.phoneNumberIdentifierSupported = phoneNumberIdentifierSupported;
        this.accountTypes = accountTypes;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
        this.idTokenNonce = idTokenNonce;
    }
}

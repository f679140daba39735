package com.google.android.gms.auth.api.credentials;

/**
 * Stand-in for Play services' picker settings of a hint request; the values are kept as given.
 */
public class CredentialPickerConfig {
    public final int version;

    public final boolean showAddAccountButton;

    public final boolean showCancelButton;

    public final boolean forNewAccount;

    public final int prompt;

    public CredentialPickerConfig(int version, boolean showAddAccountButton, boolean showCancelButton,
            boolean forNewAccount, int prompt) {
        this.version = version;
        this.showAddAccountButton = showAddAccountButton;
        this.showCancelButton = showCancelButton;
        this.forNewAccount = forNewAccount;
        this.prompt = prompt;
    }
}

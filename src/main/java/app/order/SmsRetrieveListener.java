/*
 * Bridges SmsReceiver to the register screen by launching the consent intent through the
 * fragment's result launcher.
 */
package app.order;

import android.content.Intent;

import app.receiver.SmsReceiver;

/**
 * Starts the user-consent intent of a retrieved SMS from the register screen; its answer goes to
 * RegisterSubmitter, which fills in the code.
 */
public final class SmsRetrieveListener implements SmsReceiver.Listener {
    public final RegisterFragment fragment;

    public SmsRetrieveListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConsentIntent(Intent consentIntent) {
        // The fragment's resultLauncher must be set before SmsReceiver delivers an intent.
        fragment.resultLauncher.launch(consentIntent);
    }
}

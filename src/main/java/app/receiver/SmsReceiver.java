/*
 * Turns the SMS retriever's broadcast into a call to its listener. Broadcasts with another action
 * or with no extras are ignored. Only a success status with a consent intent present reaches
 * onConsentIntent. The listener is fixed at construction.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS retriever's broadcast. When it reports success with the user-consent intent,
 * the listener gets that intent, which shows the message to the user and answers with it.
 */
public class SmsReceiver extends BroadcastReceiver {

    public interface Listener {
        void onConsentIntent(Intent consentIntent);
    }

    public final Listener listener;

    public SmsReceiver(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Putting the constant first in equals keeps a null action from throwing.
        if (!"com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        // Status code 0 is success; anything else (15 is a timeout) brings no message.
        Status status = extras.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
        Intent consentIntent = extras.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");
        // A missing status or a missing intent is dropped silently, just like a non-zero status
        // code.
        if (status != null && status.getStatusCode() == 0 && consentIntent != null) {
            listener.onConsentIntent(consentIntent);
        }
    }
}

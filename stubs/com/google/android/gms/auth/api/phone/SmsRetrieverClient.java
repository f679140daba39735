// Stand-in for Play services' SmsRetrieverClient (a device service).
package com.google.android.gms.auth.api.phone;

import android.app.Activity;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

/**
 * Stand-in for Play services' SMS retriever client. The retriever is a device service: started
 * here, it waits without delivering anything; a message reaches the app only when something
 * sends the "com.google.android.gms.auth.api.phone.SMS_RETRIEVED" broadcast (a test does).
 */
public class SmsRetrieverClient extends GoogleApi<Api.ApiOptions.NoOptions> {
    /**
     * Keeps nothing of activity, unlike Play services' client.
     */
    public SmsRetrieverClient(Activity activity) {
    }
}

// Stand-in for Play services' SMS retriever client (a device service).
package app.sms;

import android.app.Activity;

import app.api.ApiClient;
import app.api.ApiSpec;

/**
 * Stand-in for Play services' SMS retriever client. The retriever is a device service: started
 * here, it waits without delivering anything; a message reaches the app only when something
 * sends the "com.google.android.gms.auth.api.phone.SMS_RETRIEVED" broadcast (a test does).
 */
public class RetrieverClient extends ApiClient<ApiSpec.Options.None> {
    public RetrieverClient(Activity activity) {
    }
}

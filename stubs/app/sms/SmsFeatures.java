// Stand-in for the SMS retriever's features in Play services.
package app.sms;

import com.google.android.gms.common.Feature;

/**
 * Stand-in for the SMS retriever's features in Play services.
 */
public final class SmsFeatures {
    public static final Feature RETRIEVER = new Feature("sms_retrieve", 1L);

    private SmsFeatures() {
    }
}

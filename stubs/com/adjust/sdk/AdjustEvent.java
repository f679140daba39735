// Stand-in for the ad-tracking SDK's event.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the ad-tracking SDK's event: the callback parameters added to it, in the order they
 * were added. Its token and callback id are sent with it by the SDK; nothing is sent here.
 */
public class AdjustEvent {
    public final Map<String, String> callbackParameters = new LinkedHashMap<>();

    public AdjustEvent(String eventToken) {
    }

    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }

    public void setCallbackId(String callbackId) {
    }
}

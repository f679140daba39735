package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the ad-tracking SDK's event: an event token, the callback parameters added to it,
 * in the order they were added, and its callback id.
 */
public class AdjustEvent {
    public final String eventToken;

    public final Map<String, String> callbackParameters = new LinkedHashMap<>();

    public String callbackId;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }
}

// Stand-in for Play services' wake-lock statistics event; read by app.connection.WakeLockEventCreator.
package com.google.android.gms.common.stats;

import java.util.List;

public final class WakeLockEvent {
    public final int eventType;
    public final long timeMillis;
    public final String packageName;
    public final List<String> extraIntKeys;
    public final String wakeLockName;
    public final float elapsedRealTime;
    public final boolean acquireEvent;

    public WakeLockEvent(int eventType, long timeMillis, int sequenceCounter, String packageName,
            int wakeLockType, List<String> extraIntKeys, String wakeLockName, long timeout,
            int keyFrequency, String hostPackageName, String device, float elapsedRealTime,
            long lastEventRealTime, String secondaryWakeLockName, boolean acquireEvent) {
        // Only seven of the fifteen arguments are kept; Play services' WakeLockEvent keeps each of
        // them.
        this.eventType = eventType;
        this.timeMillis = timeMillis;
        this.packageName = packageName;
        this.extraIntKeys = extraIntKeys;
        this.wakeLockName = wakeLockName;
        this.elapsedRealTime = elapsedRealTime;
        this.acquireEvent = acquireEvent;
    }
}

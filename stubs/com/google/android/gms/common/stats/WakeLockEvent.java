// Stand-in for Play services' wake-lock statistics event; read by app.connection.WakeLockEventCreator.
package com.google.android.gms.common.stats;

import java.util.List;

public final class WakeLockEvent {
    public final int eventType;
    public final long timeMillis;
    public final int sequenceCounter;
    public final String packageName;
    public final int wakeLockType;
    public final List<String> extraIntKeys;
    public final String wakeLockName;
    public final long timeout;
    public final int keyFrequency;
    public final String hostPackageName;
    public final String device;
    public final float elapsedRealTime;
    public final long lastEventRealTime;
    public final String secondaryWakeLockName;
    public final boolean acquireEvent;

    public WakeLockEvent(int eventType, long timeMillis, int sequenceCounter, String packageName,
            int wakeLockType, List<String> extraIntKeys, String wakeLockName, long timeout,
            int keyFrequency, String hostPackageName, String device, float elapsedRealTime,
            long lastEventRealTime, String secondaryWakeLockName, boolean acquireEvent) {
        this.eventType = eventType;
        this.timeMillis = timeMillis;
        this.sequenceCounter = sequenceCounter;
        this.packageName = packageName;
        this.wakeLockType = wakeLockType;
        this.extraIntKeys = extraIntKeys;
        this.wakeLockName = wakeLockName;
        this.timeout = timeout;
        this.keyFrequency = keyFrequency;
        this.hostPackageName = hostPackageName;
        this.device = device;
        this.elapsedRealTime = elapsedRealTime;
        this.lastEventRealTime = lastEventRealTime;
        this.secondaryWakeLockName = secondaryWakeLockName;
        this.acquireEvent = acquireEvent;
    }
}

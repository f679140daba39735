package app.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the default accelerometer (sensor type 1) and keeps the largest Y-axis reading.
 */
public final class AccelerometerTracker implements SensorEventListener
{
    public Sensor accelerometer;

    /**
     * This starts at 0, so it never holds a negative value.
     */
    public float maxY;

    public SensorManager sensorManager;

    public AccelerometerTracker(Context context)
    {
        sensorManager = (SensorManager)context.getSystemService("sensor");
        Sensor defaultSensor = sensorManager.getDefaultSensor(1);
        accelerometer = defaultSensor;
        // With no accelerometer, nothing is registered and maxY stays 0.
        if (defaultSensor != null)
        {
            sensorManager.registerListener(this, defaultSensor, 3);
            System.currentTimeMillis();
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor paramSensor, int paramInt) {}

    @Override
    public final void onSensorChanged(SensorEvent paramSensorEvent)
    {
        float f = paramSensorEvent.values[1];
        if (f > maxY) {
            maxY = f;
        }
    }
}

/*
 * Registers for default accelerometer events at normal delay when the device has one, and raises
 * maxY whenever a reading's Y value exceeds it; without an accelerometer nothing is registered and
 * maxY stays 0.
 */
package app.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the default accelerometer and keeps the largest Y-axis reading.
 */
public final class AccelerometerTracker implements SensorEventListener
{
    public Sensor accelerometer;

    /**
     * Starts at 0, so if every reading is negative it stays 0.
     */
    public float maxY;

    public SensorManager sensorManager;

    public AccelerometerTracker(Context context)
    {
        sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null)
        {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public final void onSensorChanged(SensorEvent event)
    {
        // values[1] is the Y-axis acceleration in m/s².
        float y = event.values[1];
        if (y > maxY) {
            maxY = y;
        }
    }
}

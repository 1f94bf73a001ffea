/*
 * Tracks the device's orientation in a static direction value, fed by accelerometer readings while
 * the instance is started, and getDirection reads it from anywhere. start registers the listener
 * and stop unregisters it; both check mStarted, so a repeated call does nothing.
 */
package com.valvivio.video.live.st.beauty.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Follows the accelerometer so the face effects know which way up the phone is held. */
public class Accelerometer {

    /** 0, 1, 2, 3: the phone turned by 0, 90, 180 or 270 degrees. */
    private static int sDirection = 0;
    private final SensorManager mSensorManager;
    private boolean mStarted;

    private final SensorEventListener mListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            // Readings are in m/s². If neither x nor y exceeds 3, as when the phone lies flat, the
            // last direction is kept.
            if (Math.abs(x) > 3 || Math.abs(y) > 3) {
                // The stronger axis wins: x=9, y=2 gives 0; x=-9 gives 2; y=9, x=1 gives 1; y=-9
                // gives 3.
                if (Math.abs(x) > Math.abs(y)) {
                    sDirection = x > 0 ? 0 : 2;
                } else {
                    sDirection = y > 0 ? 1 : 3;
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public Accelerometer(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        if (mStarted || mSensorManager == null) {
            return;
        }
        mStarted = true;
        // Resets the shared value to 1 on each start, even when the device has no accelerometer; a
        // phone held upright in portrait, with gravity along +y, also reads 1.
        sDirection = 1;
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // With no accelerometer nothing is registered, but mStarted stays true, so stop still
        // calls unregister.
        if (sensor != null) {
            mSensorManager.registerListener(mListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (!mStarted || mSensorManager == null) {
            return;
        }
        mStarted = false;
        mSensorManager.unregisterListener(mListener);
    }

    public static int getDirection() {
        return sDirection;
    }
}

package com.teldetro.debug

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Counts shakes from accelerometer values, firing the listener with a running count of shakes
 * spaced at least 500 ms apart.
 */
class ShakeDetector : SensorEventListener {

    private var mListener: OnShakeListener? = null
    private var mShakeTimestamp: Long = 0
    private var mShakeCount = 0

    /**
     * Threshold in units of g; a device at rest reads about 1, so 2.7 needs a hard jolt.
     */
    private val SHAKE_THRESHOLD_GRAVITY = 2.7f
    private val SHAKE_SLOP_TIME_MS = 500
    private val SHAKE_COUNT_RESET_TIME_MS = 3000

    fun setOnShakeListener(listener: OnShakeListener) {
        this.mListener = listener
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        println("On Accuracy changed ")

    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Events arriving before a listener is set are ignored and do not update the count.
        if (mListener != null && event != null && event.values != null) {
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]

            val gX = x / SensorManager.GRAVITY_EARTH
            val gY = y / SensorManager.GRAVITY_EARTH
            val gZ = z / SensorManager.GRAVITY_EARTH

            // gForce will be close to 1 when there is no movement.
            val gForce = Math.sqrt((gX * gX + gY * gY + gZ * gZ).toDouble()).toFloat()

            // Example: readings of 20, 15, 10 m/s² give about 2.04, 1.53, 1.02 g, and a magnitude
            // of about 2.75, which passes.
            if (gForce > SHAKE_THRESHOLD_GRAVITY) {
                val now = System.currentTimeMillis()
                // ignore shake events too close to each other (500ms)
                if (mShakeTimestamp + SHAKE_SLOP_TIME_MS > now) {
                    // Drops extra readings from the same motion, so one physical shake counts
                    // once.
                    return
                }

                // reset the shake count after 3 seconds of no shakes
                if (mShakeTimestamp + SHAKE_COUNT_RESET_TIME_MS < now) {
                    // With the initial timestamp of 0, the first shake always starts the count at
                    // 1.
                    mShakeCount = 0
                }

                mShakeTimestamp = now
                mShakeCount++

                mListener?.onShake(mShakeCount)
            }
        }

    }

    interface OnShakeListener {
        /**
         * Called when shaking is detected.
         *
         * @param count number of times shaking in last 3 seconds
         */
        fun onShake(count: Int)
    }
}

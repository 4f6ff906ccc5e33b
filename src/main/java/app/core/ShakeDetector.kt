/*
 * Turns sensor events into shake callbacks for a single optional listener. Each entry point first
 * asks CrashShieldHandler whether this object is marked as crashing and returns at once if so.
 * Otherwise its body runs inside a try block, and any throwable goes to the handler instead of
 * reaching the sensor framework.
 */
package app.core

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

    companion object

    private var listener: ShakeListener? = null

    fun setListener(listener: ShakeListener?) {
        if (CrashShieldHandler.isObjectCrashing(this)) return
        try {
            this.listener = listener
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashShieldHandler.isObjectCrashing(this)) return
        try {
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashShieldHandler.isObjectCrashing(this)) return
        try {
            // With no listener set, events are ignored and no math is done.
            listener?.let {
                // Dividing each axis by standard gravity expresses it in g, so a device at rest
                // reads about 1.
                val x = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
                val y = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
                val z = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()
                val gForce = sqrt((x * x + y * y + z * z))
                // Every single event above 2.3 g fires a callback, with no debouncing. For
                // example, axes of (2, 1, 0.5) g give a magnitude of about 2.29, which does not
                // fire.
                if (gForce > 2.3) it.onShake()
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
        }
    }

    interface ShakeListener {
        fun onShake()
    }
}

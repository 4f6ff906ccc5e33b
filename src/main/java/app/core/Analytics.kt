package app.core

import android.content.Context
import timber.log.Timber

/**
 * The app's analytics events; they go to the log (Firebase Analytics is not part of this build).
 */
object Analytics {

    @JvmStatic
    fun logEvent(context: Context, event: String) {
        Timber.d("event %s", event)
    }

    @JvmStatic
    fun logEventWithParams(context: Context, event: String, params: Map<String, String>) {
        Timber.d("event %s %s", event, params)
    }

    @JvmStatic
    fun logValueEvent(context: Context, value: Double, event: String) {
        Timber.d("event %s value %s", event, value)
    }

    @JvmStatic
    fun setUserProperty(context: Context, name: String, value: String) {
        Timber.d("user property %s = %s", name, value)
    }
}

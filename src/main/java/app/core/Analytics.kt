/*
 * Wraps Firebase Analytics for events and user properties, and forwards caught exceptions to
 * Crashlytics as well as logging them as events. Event parameters are flattened to strings, except
 * in logValueEvent. Each call fetches the analytics instance for the given context.
 */
package app.core

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The app's events and user properties, sent to Firebase Analytics; exceptions go to Crashlytics.
 */
object Analytics {

    @JvmStatic
    @JvmOverloads
    fun logEvent(context: Context, name: String, params: Map<String, Any?>? = null) {
        val bundle = Bundle()
        // Each value becomes its toString text and null stays null, so a parameter 3 is sent as
        // "3", not as a number; with no map the event carries an empty bundle.
        params?.forEach { (key, value) -> bundle.putString(key, value?.toString()) }
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle)
    }

    @JvmStatic
    fun logEventWithParams(context: Context, name: String, params: Map<String, Any?>) = logEvent(context, name, params)

    @JvmStatic
    fun trackEvent(context: Context, name: String) = logEvent(context, name)

    @JvmStatic
    fun logValueEvent(context: Context, value: Double, name: String) {
        // Unlike logEvent, the value stays a double, stored under the key "value".
        FirebaseAnalytics.getInstance(context).logEvent(name, Bundle().apply { putDouble("value", value) })
    }

    @JvmStatic
    fun setUserProperty(context: Context, name: String, value: String?) {
        FirebaseAnalytics.getInstance(context).setUserProperty(name, value)
    }

    /** Sets the property only when it differs from the value already set. */
    @JvmStatic
    fun updateUserProperty(context: Context, name: String, value: String?) {
        val analytics = FirebaseAnalytics.getInstance(context)
        if (analytics.getUserProperty(name) != value) analytics.setUserProperty(name, value)
    }

    @JvmStatic
    @JvmOverloads
    fun logException(context: Context, name: String = "caught_exception", throwable: Throwable) {
        // The event carries only the message, which may be null; the full throwable goes to
        // Crashlytics next.
        logEvent(context, name, mapOf("message" to throwable.message))
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}

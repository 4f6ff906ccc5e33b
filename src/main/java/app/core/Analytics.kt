package app.core

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The app's analytics events (Firebase Analytics) and reported exceptions (Crashlytics).
 */
object Analytics {

    /** A null or empty map logs the event with no parameters. */
    @JvmStatic
    fun logEvent(context: Context, name: String, params: Map<String, String>? = null) {
        val bundle = params?.takeIf { it.isNotEmpty() }?.let { map ->
            Bundle().apply { map.forEach { (key, value) -> putString(key, value) } }
        }
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle)
    }

    @JvmStatic
    fun logEventWithParams(context: Context, name: String, params: Map<String, String>) =
        logEvent(context, name, params)

    @JvmStatic
    fun logException(context: Context, throwable: Throwable) =
        FirebaseCrashlytics.getInstance().recordException(throwable)

    @JvmStatic
    fun logValueEvent(context: Context, value: Double, name: String) =
        FirebaseAnalytics.getInstance(context).logEvent(name, Bundle().apply { putDouble("value", value) })

    @JvmStatic
    fun setUserProperty(context: Context, name: String, value: String) =
        FirebaseAnalytics.getInstance(context).setUserProperty(name, value)
}

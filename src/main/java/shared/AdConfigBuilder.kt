/*
 * Forwards ad event names, with or without string parameters, to the app's analytics through one
 * shared instance that holds the application context.
 */
package shared

import android.content.Context
import app.core.Analytics

/**
 * Where ad events are reported: the app's analytics.
 */
class AdConfigBuilder private constructor(val context: Context) {

    fun logEvent(name: String) = Analytics.logEvent(context, name)

    fun logEventWithParams(name: String, params: Map<String, String>) = Analytics.logEventWithParams(context, name, params)

    companion object {
        private var instance: AdConfigBuilder? = null

        // The first call creates the instance from that call's application context; every later
        // call returns it unchanged, whatever context it passes.
        @JvmStatic
        fun getInstance(context: Context): AdConfigBuilder =
            instance ?: AdConfigBuilder(context.applicationContext).also { instance = it }
    }
}

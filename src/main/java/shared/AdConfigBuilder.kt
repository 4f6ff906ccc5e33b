package shared

import android.content.Context

/**
 * Where ad events are reported: the app's analytics.
 */
class AdConfigBuilder private constructor(val context: Context) {

    companion object {
        private var instance: AdConfigBuilder? = null

        @JvmStatic
        fun getInstance(context: Context): AdConfigBuilder =
            instance ?: AdConfigBuilder(context.applicationContext).also { instance = it }
    }
}

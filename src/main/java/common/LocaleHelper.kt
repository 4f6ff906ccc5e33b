package common

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** The locale the app's screens are shown in: the device's default one. */
object LocaleHelper {

    /** A context whose resources are looked up in the app's locale. */
    @JvmStatic
    fun wrap(context: Context): Context {
        val config = Configuration(context.resources.configuration)
        config.setLocale(Locale.getDefault())
        return context.createConfigurationContext(config)
    }
}

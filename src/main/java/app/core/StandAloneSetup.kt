package app.core

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.belmerix.launcher3.custom.CustomContentProxyActivity

/**
 * Stand-alone mode: the app runs as a plain app, so its forecast entry in the app list is turned on.
 */
object StandAloneSetup {

    @JvmStatic
    fun configure(context: Context) {
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, CustomContentProxyActivity::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }
}

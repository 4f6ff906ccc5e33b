package com.belmerix.launcher3.exceptions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.AppBase

/**
 * Clears the restart count that CrashHandler raises, once BaseApplication's reset alarm fires.
 */
class SafeStartReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "com.home.weather.radar.action.RESET_RESTART_COUNT") {
            (context.applicationContext as AppBase).prefs.edit()
                .putInt("pref_launcher_restart_count", 0)
                .apply()
        }
    }
}

@file:JvmName("SettingsAccess")

package app.core

import android.content.Context
import com.belmerix.launcher3.settings.Settings

/** The app's settings. */
fun getSettings(context: Context): Settings = context.settings

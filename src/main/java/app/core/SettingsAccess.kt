@file:JvmName("SettingsAccess")

package app.core

import android.content.Context
import com.belmerix.launcher3.settings.Settings

fun getSettings(context: Context): Settings = context.settings

package core

import android.content.Context
import com.belmerix.launcher3.settings.Settings

/** The app's settings, as this context's screens read them. */
fun Context.getSettings(): Settings = Settings.getInstance(this)

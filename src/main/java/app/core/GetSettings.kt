package app.core

import android.content.Context
import com.belmerix.launcher3.settings.Settings

/** The app's settings, as WeatherPrefs and the other preference helpers read them. */
fun getSettings(context: Context): Settings = Settings.getInstance(context)

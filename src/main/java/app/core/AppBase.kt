package app.core

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * Base of the application: gives its subclasses the app's default preferences.
 */
abstract class AppBase : Application() {

    val prefs: SharedPreferences
        get() = getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)
}

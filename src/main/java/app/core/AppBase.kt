package app.core

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.belmerix.launcher3.LauncherAppHolder
import okhttp3.OkHttpClient

/**
 * Base of the application: gives its subclasses the app's default preferences.
 */
abstract class AppBase : Application() {

    init {
        LauncherAppHolder.setInstance(this)
    }

    /** The HTTP client of the app's own Retrofit services (the location service). */
    val httpClient: OkHttpClient by lazy { OkHttpClient() }

    val prefs: SharedPreferences
        get() = getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)
}

package app.core

import androidx.work.Configuration
import dagger.hilt.android.HiltAndroidApp

/**
 * The application: BaseApplication's start-up with Hilt's component.
 */
@HiltAndroidApp(BaseApplication::class)
class WeatherApplication : Hilt_WeatherApplication(), Configuration.Provider {

    /** WorkManager starts on its first use; it runs work in the app's own process, named as the package. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setDefaultProcessName(packageName).build()
}

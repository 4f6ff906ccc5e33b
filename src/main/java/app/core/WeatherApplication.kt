package app.core

import androidx.work.Configuration
import dagger.hilt.android.HiltAndroidApp

/**
 * The application: BaseApplication's start-up with Hilt's component.
 */
@HiltAndroidApp(BaseApplication::class)
class WeatherApplication : Hilt_WeatherApplication(), Configuration.Provider {

    /** WorkManager starts on its first use, with its default set-up. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()
}

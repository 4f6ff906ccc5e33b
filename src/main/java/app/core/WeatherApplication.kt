package app.core

import dagger.hilt.android.HiltAndroidApp

/**
 * The application: BaseApplication's start-up with Hilt's component.
 */
@HiltAndroidApp(BaseApplication::class)
class WeatherApplication : Hilt_WeatherApplication()

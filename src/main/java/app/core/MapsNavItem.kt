/*
 * Shortcut button with the weather-maps title and icon that opens the maps screen for the location
 * it was built with.
 */
package app.core

import android.content.Context
import android.content.Intent
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.activity.map.WeatherMapsActivity
import com.belmerix.weather.lib.model.ForecastLocation

class MapsNavItem(private val forecastLocation: ForecastLocation) : ShortcutButtonBase.Default() {
    override val titleRes: Int
        get() = R.string.weather_maps

    override val iconRes: Int
        get() = R.drawable.ic_baseline_map_48px

    override fun createIntent(context: Context): Intent {
        // Only the location's lat and lon are passed on.
        return WeatherMapsActivity.createIntent(context, forecastLocation.lat, forecastLocation.lon)
    }
}

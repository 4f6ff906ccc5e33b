/*
 * Shortcut button that opens the weather maps screen at the given location's coordinates, in storm
 * tracker mode.
 */
package app.core

import android.content.Context
import android.content.Intent

import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.activity.map.WeatherMapsActivity
import com.belmerix.weather.lib.model.ForecastLocation

class StormTrackerMenuItem(private val location: ForecastLocation) : ShortcutButtonBase.Default() {

    override val titleRes: Int
        get() = R.string.E0

    override val iconRes: Int
        get() = R.drawable.w

    /**
     * The map type is passed as its enum ordinal, so reordering MapType would change which map
     * opens.
     */
    override fun createIntent(context: Context): Intent =
        WeatherMapsActivity.createIntent(
            context,
            location.lat, location.lon,
            WeatherMapsActivity.MapType.STORM_TRACKER.ordinal
        )

}

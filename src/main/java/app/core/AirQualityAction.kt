/*
 * Shortcut button that opens the weather map on the air-quality layer, centred on the coordinates
 * of the location it was built with.
 */
package app.core

import android.content.Context
import android.content.Intent
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.activity.map.WeatherMapsActivity
import com.belmerix.weather.lib.model.ForecastLocation

class AirQualityAction(private val forecastLocation: ForecastLocation) : ShortcutButtonBase.Default() {

    override val titleRes: Int
        get() = R.string.air_quality

    override val iconRes: Int
        get() = R.drawable.ic_air_quality

    override fun createIntent(context: Context): Intent {
        // The map type is sent as the enum ordinal, so reordering MapType constants changes the
        // number passed here.
        return WeatherMapsActivity.createIntent(
            context,
            forecastLocation.lat,
            forecastLocation.lon,
            WeatherMapsActivity.MapType.AIR_QUALITY.ordinal
        )
    }
}

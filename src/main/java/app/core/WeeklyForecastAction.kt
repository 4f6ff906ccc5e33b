/*
 * Defines a shortcut button that opens the weekly forecast screen for one location, with a fixed
 * label and icon.
 */
package app.core

import android.content.Context
import android.content.Intent
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.activity.WeeklyForecastActivity
import com.belmerix.weather.lib.model.ForecastLocation

class WeeklyForecastAction(
    private val forecastLocation: ForecastLocation,
) :
    ShortcutButtonBase.Default() {
    override val titleRes: Int = R.string.weekly_forecast

    override val iconRes: Int = R.drawable.ic_weekly_forecast

    /**
     * Only the location's id goes into the intent.
     */
    override fun createIntent(context: Context): Intent =
        WeeklyForecastActivity.createIntent(context, forecastLocation.id)
}

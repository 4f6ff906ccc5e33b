/*
 * Reads and writes weather settings through getSettings, with one key per value and fixed
 * defaults. A current forecast location of 0 means none is set, which is what
 * hasCurrentForecastLocation checks; the selected location defaults to 1. The map style is stored
 * as a resource name and turned back into a raw resource id when read.
 */
package app.core

import android.content.Context
import net.aksingh.owmjapis.core.OWM

object WeatherPrefs {

    fun isBackgroundLocationEnabled(context: Context): Boolean =
        getSettings(context).getBoolean("background_location_enabled", false)

    fun getCurrentForecastLocation(context: Context): Long =
        getSettings(context).getLong("current_forecast_location", 0L)

    fun getLastForecastPushMillis(context: Context): Long =
        getSettings(context).getLong("last_forecast_push_millis", 0L)

    /**
     * The default is the name of resId itself; getIdentifier accepts a full package:type/entry
     * name and returns 0 when nothing matches.
     */
    fun getGoogleMapStyleId(context: Context, resId: Int): Int {
        val style = getSettings(context).getString(
            "google_map_style",
            context.resources.getResourceName(resId)
        )
        return context.resources.getIdentifier(style, "raw", context.packageName)
    }

    fun getSelectedForecastLocation(context: Context): Long =
        getSettings(context).getLong("selected_forecast_location", 1L)

    fun getUnit(context: Context): OWM.Unit =
        if ("us" == getSettings(context).getString("pref_weatherUnits", "us")) OWM.Unit.IMPERIAL else OWM.Unit.METRIC

    fun getSpeedUnitLabel(context: Context): String = when (getUnit(context)) {
        // Anything other than METRIC, including IMPERIAL, is labeled mph.
        OWM.Unit.METRIC -> "m/s"
        else -> "mph"
    }

    fun hasCurrentForecastLocation(context: Context): Boolean =
        getCurrentForecastLocation(context) > 0

    fun setBackgroundLocationEnabled(context: Context, enabled: Boolean): Boolean {
        return getSettings(context).setBoolean("background_location_enabled", enabled)
    }

    fun setCurrentForecastLocation(context: Context, location: Long): Boolean {
        return getSettings(context).setLong("current_forecast_location", location)
    }

    fun setCurrentForecastTemperature(context: Context, temp: Float): Boolean {
        return getSettings(context).setFloat("current_forecast_temperature", temp)
    }

    fun setGoogleMapStyle(context: Context, resId: Int) {
        getSettings(context)
            .putString("google_map_style", context.resources.getResourceName(resId))
    }

    fun setSelectedForecastLocation(context: Context, location: Long): Boolean {
        return getSettings(context).setLong("selected_forecast_location", location)
    }

    fun setLastForecastPushMillis(context: Context, millis: Long) {
        getSettings(context).putLong("last_forecast_push_millis", millis)
    }

}

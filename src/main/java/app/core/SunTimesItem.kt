/*
 * List item for one forecast location that computes the day's sun times once, at construction, and
 * formats the sunset as a short local time.
 */
package app.core

import android.content.Context

import androidx.databinding.BaseObservable

import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.model.ForecastLocation

import java.text.DateFormat

import org.shredzone.commons.suncalc.SunTimes

class SunTimesItem(
    private val forecastLocation: ForecastLocation
) : BaseObservable(), ListItem, ItemCallback {

    private val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
    /**
     * Computed only here, so an item kept past midnight still shows the previous day's times.
     */
    private val sunTimes = SunTimes.compute().today()
        .at(forecastLocation.lat, forecastLocation.lon).execute()

    val latitude = forecastLocation.lat
    val longitude = forecastLocation.lon

    override val layoutId = R.layout.R

    override fun isSameItem(newItem: ListItem): Boolean = layoutId == newItem.layoutId

    override fun isSameContent(newItem: ListItem): Boolean =
        newItem is SunTimesItem && forecastLocation == newItem.forecastLocation

    /**
     * Returns null when the calculation yields no sunset for that day.
     */
    fun formatSunTime(context: Context): String? =
        sunTimes.set?.let(timeFormat::format)

}

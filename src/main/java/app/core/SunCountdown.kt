/*
 * A list item that shows sunrise and sunset times, countdowns and progress percentages for one
 * location. It uses suncalc rise and set times computed for today and tomorrow. Both sets of times
 * are fixed when the object is built, while each countdown and percentage reads the clock when
 * called. Progress getters throw if a needed time is null, while text getters return null instead.
 */
package app.core

import android.content.Context

import androidx.databinding.BaseObservable

import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.model.ForecastLocation

import java.text.DateFormat
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

import org.shredzone.commons.suncalc.SunTimes

class SunCountdown(
    forecastLocation: ForecastLocation
) : BaseObservable(), ListItem {

    val lat = forecastLocation.lat
    val lon = forecastLocation.lon

    private val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
    /**
     * Both SunTimes are computed once here, so "today" stays tied to the day the item was created.
     */
    private val todaySunTimes: SunTimes =
        SunTimes.compute().today().at(forecastLocation.lat, forecastLocation.lon)
            .execute()
    private val tomorrowSunTimes: SunTimes =
        SunTimes.compute().tomorrow()
            .at(forecastLocation.lat, forecastLocation.lon).execute()

    override val layoutId: Int = R.layout.y0

    fun getTimeUntilSunrise(context: Context): String? {
        val sunrise = todaySunTimes.set ?: return null
        val delta = sunrise.time - System.currentTimeMillis()
        // Negative deltas are clamped to zero, giving "0h 0m". For example, 5,400,000 ms gives 1
        // hour and 90 % 60 = 30 minutes, so "1h 30m".
        return String.format(
            "%dh %dm", TimeUnit.MILLISECONDS.toHours(delta.coerceAtLeast(0)),
            TimeUnit.MILLISECONDS.toMinutes(delta.coerceAtLeast(0)) % 60
        )
    }

    fun getSunriseProgressPercent(context: Context): Int {
        // Share of the rise-to-set span still left; throws if either is null. E.g. a 10h span with
        // 2.5h left gives 25. The result is not limited to 0..100.
        val sunset = todaySunTimes.set!!.time - todaySunTimes.rise!!.time
        val sunrise = todaySunTimes.set!!.time - System.currentTimeMillis()
        return ((sunrise.toFloat() / sunset.toFloat()) * 100).roundToInt()
    }

    fun getTimeUntilSunset(context: Context): String? {
        val sunset = tomorrowSunTimes.rise ?: return null
        // Measured from the current time.
        val delta = sunset.time - System.currentTimeMillis()
        return String.format(
            "%dh %dm", TimeUnit.MILLISECONDS.toHours(delta.coerceAtLeast(0)),
            TimeUnit.MILLISECONDS.toMinutes(delta.coerceAtLeast(0)) % 60
        )
    }

    /**
     * Share of the span from today's set to tomorrow's rise that is still left, times 100. It
     * throws if either time is null and is not limited to 0..100.
     */
    fun getSunsetProgressPercent(context: Context): Int {
        val sunset = tomorrowSunTimes.rise!!.time - todaySunTimes.set!!.time
        val sunrise = tomorrowSunTimes.rise!!.time - System.currentTimeMillis()
        return ((sunrise.toFloat() / sunset.toFloat()) * 100).roundToInt()
    }

    /**
     * Formatted with the default locale's short time style. It returns null when no rise exists
     * for the day.
     */
    fun getSunriseText(context: Context): String? = todaySunTimes.rise?.let(timeFormat::format)

    fun getSunsetText(context: Context): String? = todaySunTimes.set?.let(timeFormat::format)

}

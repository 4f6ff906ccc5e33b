package com.belmerix.weather.lib.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Date time utilities.
 */
object WeatherFormattingUtils {
    /**
     * Both the pattern and the default locale are fixed once, when this object is first used.
     */
    private val dateFormat = SimpleDateFormat("EEE, MMM d - h:mm aa", Locale.getDefault())

    /**
     * Get a formatted date
     *
     * @param timeSeconds : the timestamp in seconds
     * @return the date
     */
    @JvmStatic
    fun getFormattedDate(timeSeconds: Long): String {
        // Date takes milliseconds, so 90 seconds becomes 90000 ms before formatting.
        val dt = Date(TimeUnit.SECONDS.toMillis(timeSeconds))
        return dateFormat.format(dt)
    }

}

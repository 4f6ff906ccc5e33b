package com.belmerix.launcher3.weather

import com.home.weather.radar.R

/**
 * The background colour of a weather condition (OpenWeatherMap condition codes, icon codes ending
 * in "d" by day and "n" by night).
 */
object WeatherIconResolver {

    @JvmStatic
    fun resolveColorRes(conditionId: Int, iconCode: String?): Int {
        val night = iconCode?.endsWith("n") == true
        return when (conditionId) {
            in 200..299 -> R.color.weather_thunderstorm
            in 300..599 -> R.color.weather_rain
            in 600..699 -> R.color.weather_snow
            in 700..799 -> R.color.weather_atmosphere
            800 -> if (night) R.color.weather_clear_night else R.color.weather_clear_day
            else -> if (night) R.color.weather_clouds_night else R.color.weather_clouds_day
        }
    }
}

package com.belmerix.weather.lib.activity

/**
 * What the forecast cards of a tab ask their fragment to open.
 */
interface ContentCallbacks {
    fun showWeatherMap(forecastLocationId: Long, lat: Double, lon: Double, mapType: Int)
    fun showForecastAlerts(forecastLocationId: Long, lat: Double, lon: Double)
}

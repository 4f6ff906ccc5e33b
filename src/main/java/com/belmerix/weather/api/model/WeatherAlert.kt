package com.belmerix.weather.api.model

/**
 * The alert screens' name for one alert of the unified response.
 */
typealias WeatherAlert = com.belmerix.launcher3.api.weather.model.AlertsResponse.Alert

package com.belmerix.weather.api.model

/**
 * The forecast screens' name for the unified response: current weather, daily and hourly
 * forecasts and alerts in one object.
 */
typealias UnifiedWeatherResponse = com.belmerix.launcher3.api.weather.model.OpenWeatherMapResponse

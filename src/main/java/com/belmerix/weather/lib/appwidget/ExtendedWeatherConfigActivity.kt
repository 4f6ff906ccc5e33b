/*
 * Ties the extended weather config screen to its widget provider and preference key.
 */
package com.belmerix.weather.lib.appwidget

import dagger.hilt.android.AndroidEntryPoint

/**
 * Activity that configures the extended weather widget.
 */
@AndroidEntryPoint(AbsWeatherConfigActivity::class)
class ExtendedWeatherConfigActivity : ExtendedWeatherConfigHiltBase() {
    override fun getWidgetClass() = ExtendedWeatherWidgetProvider::class.java

    /**
     * Widget id 7 gives "appwidget_extended_weather_7".
     */
    override fun getPrefKey(appWidgetId: Int) =
        "appwidget_extended_weather_" + appWidgetId
}

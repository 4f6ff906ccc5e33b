/*
 * Configures the simple weather widget by giving the inherited configuration logic its provider
 * class and per-widget preference key, such as appwidget_simple_weather_7 for widget 7.
 */
package com.belmerix.weather.lib.appwidget

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AbsWeatherConfigActivity::class)
class SimpleWeatherConfigActivity : SimpleWeatherConfigHiltBase() {
    override fun getWidgetClass() = SimpleWeatherWidgetProvider::class.java

    override fun getPrefKey(appWidgetId: Int): String {
        return "appwidget_simple_weather_$appWidgetId"
    }
}

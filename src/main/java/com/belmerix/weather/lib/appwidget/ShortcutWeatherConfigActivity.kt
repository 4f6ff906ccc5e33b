/*
 * Ties the shortcut weather config screen to its widget provider and preference key.
 */
package com.belmerix.weather.lib.appwidget

import dagger.hilt.android.AndroidEntryPoint

/**
 * Activity that configures the shortcut weather widget.
 */
@AndroidEntryPoint(AbsWeatherConfigActivity::class)
class ShortcutWeatherConfigActivity : ShortcutWeatherConfigHiltBase() {
    override fun getWidgetClass() = ShortcutWeatherWidgetProvider::class.java

    /**
     * Widget id 7 gives "appwidget_shortcut_weather_7".
     */
    override fun getPrefKey(appWidgetId: Int) =
        "appwidget_shortcut_weather_" + appWidgetId
}

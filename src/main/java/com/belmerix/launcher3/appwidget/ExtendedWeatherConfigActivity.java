/*
 * Tells BaseWeatherConfigActivity which provider it configures, and builds the per-widget key,
 * such as appwidget_extended_weather_7, that the extended provider reads.
 */
package com.belmerix.launcher3.appwidget;

import android.appwidget.AppWidgetProvider;

public class ExtendedWeatherConfigActivity extends BaseWeatherConfigActivity {
    @Override
    protected Class<? extends AppWidgetProvider> getProviderClass() {
        return ExtendedWeatherWidgetProvider.class;
    }

    @Override
    protected String getPrefKey(int appWidgetId) {
        return "appwidget_extended_weather_" + appWidgetId;
    }
}

/*
 * Tells BaseWeatherConfigActivity which provider it configures, and builds the per-widget key,
 * such as appwidget_simple_weather_7, that the simple provider reads.
 */
package com.belmerix.launcher3.appwidget;

import android.appwidget.AppWidgetProvider;

public class SimpleWeatherConfigActivity extends BaseWeatherConfigActivity {
    @Override
    protected Class<? extends AppWidgetProvider> getProviderClass() {
        return SimpleWeatherWidgetProvider.class;
    }

    @Override
    protected String getPrefKey(int appWidgetId) {
        return "appwidget_simple_weather_" + appWidgetId;
    }
}

package com.belmerix.utilities.reporting;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.Analytics;

import java.util.Map;

/**
 * The analytics user properties the app keeps (such as "UserClass"), stored on the device.
 */
public class AnalyticsLogger {
    private final SharedPreferences properties;
    private final Context context;

    private AnalyticsLogger(Context context) {
        this.context = context.getApplicationContext();
        properties = context.getApplicationContext().getSharedPreferences("analytics_properties", Context.MODE_PRIVATE);
    }

    public static AnalyticsLogger getInstance(Context context) {
        return new AnalyticsLogger(context);
    }

    /** Null when the property was never set. */
    public String getProperty(String name) {
        return properties.getString(name, null);
    }

    public void logEvent(String name) {
        Analytics.INSTANCE.logEvent(context, name, null);
    }

    public void logEvent(String name, Map<String, String> params) {
        Analytics.INSTANCE.logEvent(context, name, params);
    }
}

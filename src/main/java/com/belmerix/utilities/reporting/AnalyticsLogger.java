package com.belmerix.utilities.reporting;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The analytics user properties the app keeps (such as "UserClass"), stored on the device.
 */
public class AnalyticsLogger {
    private static AnalyticsLogger instance;
    private final SharedPreferences properties;

    private AnalyticsLogger(Context context) {
        properties = context.getApplicationContext().getSharedPreferences("analytics_properties", Context.MODE_PRIVATE);
    }

    public static synchronized AnalyticsLogger getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsLogger(context);
        }
        return instance;
    }

    /** Null when the property was never set. */
    public String getProperty(String name) {
        return properties.getString(name, null);
    }
}

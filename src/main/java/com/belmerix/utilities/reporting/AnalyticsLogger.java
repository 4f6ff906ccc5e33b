package com.belmerix.utilities.reporting;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The analytics user properties the app keeps (such as "UserClass"), stored on the device.
 */
public class AnalyticsLogger {
    private final SharedPreferences properties;

    private AnalyticsLogger(Context context) {
        properties = context.getApplicationContext().getSharedPreferences("analytics_properties", Context.MODE_PRIVATE);
    }

    public static AnalyticsLogger getInstance(Context context) {
        return new AnalyticsLogger(context);
    }

    /** Null when the property was never set. */
    public String getProperty(String name) {
        return properties.getString(name, null);
    }
}

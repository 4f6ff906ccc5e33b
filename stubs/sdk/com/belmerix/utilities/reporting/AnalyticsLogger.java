// Stand-in for the maker's analytics library (no registry serves it; Firebase Analytics is not rebuilt).
// Events go to the log; no user property is ever set.
package com.belmerix.utilities.reporting;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.Map;

public class AnalyticsLogger {

    private static final AnalyticsLogger INSTANCE = new AnalyticsLogger();

    public static AnalyticsLogger getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name) {
        logEvent(name, Collections.emptyMap());
    }

    public void logEvent(String name, Map<String, ?> params) {
        Log.d("AnalyticsLogger", name + " " + params);
    }

    public void logEventWithParams(String name, Map<String, ?> params) {
        logEvent(name, params);
    }

    public String getProperty(String name) {
        return null;
    }
}

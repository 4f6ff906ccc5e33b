/*
 * Sends analytics events through Analytics with the application context and reads user properties
 * through AnalyticsLogger.
 */
package com.belmerix.utilities.reporting;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import app.core.Analytics;

/**
 * Analytics events of an activity, and the user properties (custom dimensions) kept by AnalyticsLogger.
 */
public class FirebaseRequests {

    /**
     * Shared pattern for day-only strings: a four-digit year, then a two-digit month and day,
     * separated by dashes, with US locale digits.
     */
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private final Context context;

    private FirebaseRequests(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Creates a new instance on every call.
     */
    public static FirebaseRequests getInstance(Context context) {
        return new FirebaseRequests(context);
    }

    public void logEvent(String name) {
        Analytics.logEvent(context, name, null);
    }

    public void logEventWithParams(String name, Map<String, String> params) {
        Analytics.logEventWithParams(context, name, params);
    }

    public String getCustomDimension(String name) {
        // Returns null for a property that was never set.
        return AnalyticsLogger.getInstance(context).getProperty(name);
    }
}

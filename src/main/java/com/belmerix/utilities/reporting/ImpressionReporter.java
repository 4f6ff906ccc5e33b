package com.belmerix.utilities.reporting;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

import app.core.Analytics;

/**
 * Reports offer events to analytics and builds the impression data that goes with an offer link.
 */
public class ImpressionReporter {
    private final Context context;

    private ImpressionReporter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImpressionReporter from(Context context) {
        return new ImpressionReporter(context);
    }

    public ImpressionReporter get() {
        return this;
    }

    /** The app's package, the placement and whether the user is premium, as a query string. */
    public String buildImpressionData(String placement, boolean premium) {
        return new Uri.Builder()
                .appendQueryParameter("app", context.getPackageName())
                .appendQueryParameter("placement", placement)
                .appendQueryParameter("premium", String.valueOf(premium))
                .build().getEncodedQuery();
    }

    public void track(String event) {
        Analytics.logEvent(context, event, null);
    }

    public void track(String event, Map<String, String> data) {
        Analytics.logEvent(context, event, data);
    }
}

// Stand-in for the maker's offer impression reporter (no registry serves it; ad tracking is not rebuilt).
// Tracked events go to the log; there is no impression data to hand on.
package com.belmerix.utilities.reporting;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

public class ImpressionReporter {

    private static final ImpressionReporter INSTANCE = new ImpressionReporter();

    public static ImpressionReporter from(Context context) {
        return INSTANCE;
    }

    public ImpressionReporter get() {
        return this;
    }

    public String buildImpressionData(String id, boolean installed) {
        return "";
    }

    public void track(String event) {
        track(event, Collections.emptyMap());
    }

    public void track(String event, Map<String, ?> data) {
        AnalyticsLogger.getInstance(null).logEvent(event, data);
    }
}

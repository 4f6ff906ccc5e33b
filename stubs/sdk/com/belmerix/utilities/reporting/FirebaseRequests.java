// Stand-in for the maker's Firebase analytics wrapper (no registry serves it; Firebase is not rebuilt).
// Events go to the log; no custom dimension is ever set.
package com.belmerix.utilities.reporting;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

public class FirebaseRequests {

    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private static final FirebaseRequests INSTANCE = new FirebaseRequests();

    public static FirebaseRequests getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name) {
        AnalyticsLogger.getInstance(null).logEvent(name);
    }

    public void logEventWithParams(String name, Map<String, ?> params) {
        AnalyticsLogger.getInstance(null).logEvent(name, params);
    }

    public String getCustomDimension(String name) {
        return null;
    }
}

package com.belmerix.launcher3.util;

import androidx.appcompat.app.AppCompatActivity;

import com.android.launcher3.Utilities;
import com.belmerix.utilities.reporting.AnalyticsLogger;

import java.util.Map;

import app.core.Analytics;

/**
 * Base of the launcher-side screens: analytics events and the user details that the offers API is
 * asked with.
 */
public class BaseActivity extends AppCompatActivity {

    /** A null map logs the event with no parameters. */
    public void onEvent(String event, Map<String, String> params) {
        Analytics.logEvent(this, event, params);
    }

    /** The advertising id; getDeviceId is Context's own (an int) since Android 14. */
    public String getAdId() {
        return Utilities.getGoogleAdvertisingId(this);
    }

    public String getUserClass() {
        return AnalyticsLogger.getInstance(this).getProperty("UserClass");
    }

    public String getScreenName() {
        return getClass().getSimpleName();
    }
}

/*
 * Keeps one boolean per event name in a private preferences file. Logging sets it to true, and an
 * event that was never logged reads as false.
 */
package com.belmerix.launcher3;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One-time launcher conversion events ("launcher.has_pitched_launcher_app", ...), remembered once
 * logged.
 */
public final class HubLauncher {

    private static final String PREFS_NAME = "conversion_events";

    private HubLauncher() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean hasLoggedConversionEvent(Context context, String event) {
        return prefs(context).getBoolean(event, false);
    }

    public static void logConversionEvent(Context context, String event) {
        // apply writes to disk later, but the next hasLoggedConversionEvent call already sees
        // true.
        prefs(context).edit().putBoolean(event, true).apply();
    }
}

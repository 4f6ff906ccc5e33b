package com.belmerix.launcher3.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per offer package, whether its last click reached the store (1) or fell back (0).
 */
public class CpaSettings {
    private final SharedPreferences preferences;

    private CpaSettings(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("cpa_settings", Context.MODE_PRIVATE);
    }

    public static CpaSettings from(Context context) {
        return new CpaSettings(context);
    }

    public void savePosition(String packageName, int status) {
        preferences.edit().putInt(packageName, status).apply();
    }
}

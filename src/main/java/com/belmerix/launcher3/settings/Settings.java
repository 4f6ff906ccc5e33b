package com.belmerix.launcher3.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The launcher's own settings file.
 */
public final class Settings {

    public static final String PREFS_NAME = "launcher_settings";
    /** The value logged with the checkout event when the welcome screen starts. */
    public static final String KEY_CHECKOUT_VALUE = "checkout_value";

    private static Settings instance;

    private final SharedPreferences prefs;

    private Settings(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized Settings getInstance(Context context) {
        if (instance == null) {
            instance = new Settings(context);
        }
        return instance;
    }

    public double checkoutValue() {
        return prefs.getFloat(KEY_CHECKOUT_VALUE, 0f);
    }
}

/*
 * Wraps the app's default SharedPreferences file with typed getters, setters and change listeners,
 * keyed by caller-supplied strings.
 */
package com.belmerix.launcher3.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The app's default preferences, with the getters and setters the app calls; set* commit at once,
 * put* apply in the background.
 */
public class Settings {
    /** The value logged with the checkout event when the welcome screen starts. */
    public static final String KEY_CHECKOUT_VALUE = "checkout_value";

    private final SharedPreferences prefs;

    private Settings(Context context) {
        // "<package>_preferences" is the file name that PreferenceManager's default preferences
        // use, so both read and write the same data.
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static Settings getInstance(Context context) {
        // Every call makes a new wrapper, but all of them use the same preferences file. The
        // application context keeps wrappers from holding an activity.
        return new Settings(context.getApplicationContext());
    }

    public double checkoutValue() {
        // Stored as a float and widened here. For example, 0.1f reads back as 0.10000000149011612.
        return prefs.getFloat(KEY_CHECKOUT_VALUE, 0f);
    }

    public boolean contains(String key) { return prefs.contains(key); }
    /**
     * Each getter throws ClassCastException if the key holds a value of another type.
     */
    public boolean getBoolean(String key, boolean def) { return prefs.getBoolean(key, def); }
    public int getInt(String key, int def) { return prefs.getInt(key, def); }
    public long getLong(String key, long def) { return prefs.getLong(key, def); }
    public float getFloat(String key, float def) { return prefs.getFloat(key, def); }
    public String getString(String key, String def) { return prefs.getString(key, def); }
    public Set<String> getStringSet(String key, Set<String> def) { return prefs.getStringSet(key, def); }

    /**
     * commit blocks the caller until the disk write ends and returns whether it succeeded.
     */
    public boolean setBoolean(String key, boolean value) { return prefs.edit().putBoolean(key, value).commit(); }
    public boolean setLong(String key, long value) { return prefs.edit().putLong(key, value).commit(); }
    public boolean setFloat(String key, float value) { return prefs.edit().putFloat(key, value).commit(); }

    /**
     * apply updates memory at once, so a getter called right after already sees the value, while
     * the disk write happens later.
     */
    public void putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
    public void putInt(String key, int value) { prefs.edit().putInt(key, value).apply(); }
    public void putLong(String key, long value) { prefs.edit().putLong(key, value).apply(); }
    public void putString(String key, String value) { prefs.edit().putString(key, value).apply(); }
    public void putStringSet(String key, Set<String> value) { prefs.edit().putStringSet(key, value).apply(); }
    public void remove(String key) { prefs.edit().remove(key).apply(); }

    /**
     * SharedPreferences keeps listeners only weakly, so the caller must hold its own reference or
     * the callbacks can stop.
     */
    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }
}

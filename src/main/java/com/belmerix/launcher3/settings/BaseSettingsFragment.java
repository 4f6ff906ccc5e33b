/*
 * A base settings screen. It inflates the subclass's preference XML, then lets the subclass wire
 * up its preferences. Preferences passed to bindPreferenceSummaryToValue show their stored value
 * as their summary and update it on each change.
 */
package com.belmerix.launcher3.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

/**
 * A settings list inflated from the subclass's preference XML into the app's default preferences
 * (the ones Settings reads). Bound list preferences show their chosen entry as their summary.
 */
public abstract class BaseSettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {

    /**
     * Returning true lets the preference store the new value after its summary is updated.
     */
    private final Preference.OnPreferenceChangeListener summaryUpdater = (preference, value) -> {
        showSummary(preference, value);
        return true;
    };

    protected abstract int getPreferenceResourceId();

    protected abstract void initPreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey);

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        // Must come before initPreferences, so that findPreference works in subclasses.
        setPreferencesFromResource(getPreferenceResourceId(), rootKey);
        initPreferences(savedInstanceState, rootKey);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Returning false lets the default click handling go on.
        return false;
    }

    protected void bindPreferenceSummaryToValue(@Nullable Preference preference) {
        if (preference == null) return;
        preference.setOnPreferenceChangeListener(summaryUpdater);
        // getAll reads the stored value whatever its type. An unset key gives null.
        showSummary(preference, PreferenceManager.getDefaultSharedPreferences(preference.getContext())
                .getAll().get(preference.getKey()));
    }

    private static void showSummary(Preference preference, @Nullable Object value) {
        String text = value != null ? value.toString() : null;
        if (preference instanceof ListPreference) {
            ListPreference list = (ListPreference) preference;
            int index = text != null ? list.findIndexOfValue(text) : -1;
            // For example, with values ["0","1"] and entries ["Off","On"], the value "1" finds
            // index 1 and shows "On". An unknown or null value falls back to getEntry, the entry
            // for the currently stored value.
            preference.setSummary(index >= 0 ? list.getEntries()[index] : list.getEntry());
        } else {
            preference.setSummary(text);
        }
    }
}

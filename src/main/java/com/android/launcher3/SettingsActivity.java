/*
 * Sets the settings title on the activity; the nested preference fragment fills its screen from
 * the launcher_preferences_about resource.
 */
package com.android.launcher3;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;

import com.home.weather.radar.R;

/**
 * The launcher's settings: a root list of categories, each a nested screen that its setup hook
 * prepares when shown.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings_title);
    }

    public static class LauncherSettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // A non-null rootKey makes the PreferenceScreen with that key inside the resource the
            // root, and null shows the resource's top screen.
            setPreferencesFromResource(R.xml.launcher_preferences_about, rootKey);
        }

        protected void setupGeneralScreen() {
        }

        protected void setupNotificationScreen() {
        }

        protected void setupThemeScreen() {
        }

        protected void setupAboutScreen() {
        }
    }
}

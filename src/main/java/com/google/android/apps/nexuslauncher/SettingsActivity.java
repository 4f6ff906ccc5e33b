/*
 * Launcher settings screen that hosts one preference fragment and shows nested preference screens
 * inside it. Opening a sub-screen swaps that fragment's preferences and sets the action-bar
 * subtitle. Back or Up then reloads the launcher_preferences_about resource and clears the
 * subtitle instead of leaving the activity. The fragment runs setup for each category it enters,
 * opens an icon-pack picker and a licenses dialog, and binds an optional ad view to its lifecycle.
 */
package com.google.android.apps.nexuslauncher;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.android.launcher3.Utilities;
import com.android.launcher3.util.PackageUtils;
import com.home.weather.radar.R;
import com.belmerix.launcher3.dialogs.IconPackPickerDialog;
import com.belmerix.launcher3.preference.ImageViewPreference;
import com.belmerix.launcher3.util.IconPackManager;
import com.belmerix.utilities.ads.view.HubAdView;

import de.psdev.licensesdialog.LicensesDialog;

public class SettingsActivity extends com.android.launcher3.SettingsActivity {

    public static final String OPEN_SOURCE_SOFTWARE_PREF = "about_open_source_software";

    /**
     * Keys of the preference screens matched in onNavigateToScreen to pick their setup.
     */
    private static final String CAT_GENERAL = "cat_general";
    private static final String CAT_NOTIF = "cat_notif";
    private static final String CAT_THEME = "cat_theme";
    private static final String CAT_ABOUT = "cat_about";

    private MySettingsFragment mSettingsFragment;
    private ActionBar mActionBar;

    @Override
    public void onBackPressed() {
        // A non-null screen means a nested one is showing (see onPreferenceStartScreen). Back then
        // reloads the resource in place instead of closing the activity.
        if (mSettingsFragment.mPreferenceScreen != null) {
            mSettingsFragment.setPreferencesFromResource(R.xml.launcher_preferences_about, null);
            mSettingsFragment.mPreferenceScreen = null;
            if (mActionBar != null) {
                mActionBar.setSubtitle(null);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment restored under the "settings" tag is reused, so recreation does not stack a
        // second copy.
        mSettingsFragment = (MySettingsFragment) fragmentManager.findFragmentByTag("settings");
        if (mSettingsFragment == null) {
            mSettingsFragment = new MySettingsFragment();
            fragmentManager.beginTransaction()
                    .replace(android.R.id.content, mSettingsFragment, "settings")
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves like back, so from a nested screen it returns to the list.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Receives nested-screen starts itself, through getCallbackFragment, and handles clicks on the
     * icon-pack preference.
     */
    public static class MySettingsFragment extends com.android.launcher3.SettingsActivity.LauncherSettingsFragment
            implements Preference.OnPreferenceClickListener, PreferenceFragmentCompat.OnPreferenceStartScreenCallback {
        private SharedPreferences mPreferences;

        /**
         * Set while a nested screen is shown and cleared by the activity's onBackPressed; it is
         * not saved across recreation.
         */
        private PreferenceScreen mPreferenceScreen;

        private ImageViewPreference mIconPackPref;

        /**
         * Needs mPreferences from onCreate and mIconPackPref from setupThemeScreen. An empty
         * stored pack shows the default summary text; otherwise the pack app's label is shown.
         */
        private void updateIconPackSummary() {

            PackageManager pm = getActivity().getPackageManager();

            String pack = mPreferences.getString("pref_icon_pack", null);

            mIconPackPref.setSummary(TextUtils.isEmpty(pack) ? getString(R.string.icon_pack_summary) : PackageUtils.getApplicationLabel(pm, pack));
            mIconPackPref.setIconDrawable(PackageUtils.getApplicationIcon(pm, pack));

        }

        @Override
        public void onAttach(@NonNull Context context) {
            super.onAttach(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mPreferences = Utilities.getPrefs(getActivity());
        }

        @Override
        public void onDetach() {
            super.onDetach();
        }

        @Override
        public void onNavigateToScreen(PreferenceScreen preferenceScreen) {
            // Super is called first so onPreferenceStartScreen swaps the screen in before the
            // category setup below looks up its preferences. Keys other than the four categories
            // get no extra setup.
            super.onNavigateToScreen(preferenceScreen);
            String preferenceKey = preferenceScreen.getKey();
            switch (preferenceKey) {
                case CAT_GENERAL:
                    setupGeneralScreen();
                    break;

                case CAT_NOTIF:
                    setupNotificationScreen();
                    break;

                case CAT_THEME:
                    setupThemeScreen();
                    break;

                case CAT_ABOUT:
                    setupAboutScreen();
                    break;

            }
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            final String key = preference.getKey();
            // Only the icon-pack key is handled; false lets the library handle any other
            // preference.
            switch (key) {
                case "pref_icon_pack":
                    IconPackPickerDialog d = IconPackPickerDialog.newInstance();
                    d.setListener(packageName -> {
                        // The pack is applied and the summary refreshed only when the choice
                        // differs from the current pack.
                        String pack = CustomIconUtils.getCurrentPack(getActivity());
                        if (!pack.equals(packageName)) {
                            IconPackManager.applyIconPack(getActivity(), packageName, true);
                            updateIconPackSummary();
                        }
                    });
                    d.show(getChildFragmentManager(), "icon_pack");
                    return true;
            }
            return false;
        }

        @Override
        public boolean onPreferenceStartScreen(PreferenceFragmentCompat preferenceFragment, PreferenceScreen preferenceScreen) {
            // The screen is shown in this fragment instead of a new one; returning true tells the
            // library the start was handled.
            preferenceFragment.setPreferenceScreen(preferenceScreen);
            mPreferenceScreen = preferenceScreen;
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setSubtitle(preferenceScreen.getTitle());
            }
            return true;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            HubAdView adView = view.findViewById(R.id.ad_view);
            // The ad view is optional in the layout.
            if (adView != null) {
                adView.bindLifecycle(getLifecycle());
            }
        }

        @Override
        protected void setupAboutScreen() {
            super.setupAboutScreen();

            Preference prefOpenSource = findPreference(OPEN_SOURCE_SOFTWARE_PREF);
            // Shows the licenses dialog built from the raw open-source notices resource.
            prefOpenSource.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    new LicensesDialog.Builder(getActivity())
                            .setNotices(R.raw.open_source_software)
                            .build()
                            .show();

                    return true;
                }
            });

        }

        @Override
        protected void setupGeneralScreen() {
            super.setupGeneralScreen();
        }

        @Override
        protected void setupThemeScreen() {
            super.setupThemeScreen();

            // Called on entering the theme screen: wires the click listener and fills in the
            // current pack's label and icon.
            mIconPackPref = (ImageViewPreference) findPreference("pref_icon_pack");

            mIconPackPref.setOnPreferenceClickListener(this);

            updateIconPackSummary();
        }

        @Override
        public Fragment getCallbackFragment() {
            return this;
        }

    }
}

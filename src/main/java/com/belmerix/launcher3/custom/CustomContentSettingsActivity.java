/*
 * A settings screen with a close-style up button, an about action in the toolbar, and an ad view
 * tied to the activity lifecycle. From onStart to onStop it listens to SettingsPrefs and turns
 * certain key changes into side effects. A toolbar-notification change refreshes the notification,
 * an update-frequency change reschedules ForecastSyncWorker, and a morning or evening reminder
 * change reschedules ReminderScheduler. The nested fragment supplies the preference XML, reveals
 * the toolbar notification preference only on devices that pass a check, and binds summaries for
 * the frequency and units preferences.
 */
package com.belmerix.launcher3.custom;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.home.weather.radar.R;
import com.belmerix.launcher3.services.ToolbarNotifier;
import com.belmerix.launcher3.settings.BaseSettingsFragment;
import com.belmerix.launcher3.settings.HubSettingsCategoryActivity;
import com.belmerix.launcher3.settings.SettingsPrefs;
import com.belmerix.launcher3.util.DeviceChecks;
import com.belmerix.launcher3.util.HubActivity;
import com.belmerix.launcher3.util.ReminderScheduler;
import com.belmerix.launcher3.worker.ForecastSyncWorker;
import com.belmerix.utilities.ads.view.HubAdView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class CustomContentSettingsActivity extends HubActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static void start(final Context context) {
        context.startActivity(new Intent(context, CustomContentSettingsActivity.class));
    }

    @Override
    protected void attachBaseContext(final Context newBase) {
        // Wrapping the base context routes this screen's view inflation through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onAttachedToWindow() {
        // These flags let the window show above the lock screen and dismiss a non-secure keyguard.
        // They are added once the window is attached.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        super.onAttachedToWindow();
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custom_content_settings);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The close icon replaces the default up arrow. A tap on it arrives as
            // android.R.id.home and acts as back.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);
        }

        final HubAdView adView = findViewById(R.id.ad_view);
        if (adView != null) {
            // The ad is skipped when the layout has no ad view; otherwise it follows this
            // activity's lifecycle.
            adView.attachToLifecycle(getLifecycle());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Item id 1 is the value onOptionsItemSelected checks for to open the about category.
        final MenuItem item = menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.cat_about));
        item.setIcon(R.drawable.ic_info_outline_white_24dp)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // The icon is tinted with one grey colour, the same for every state.
        MenuItemCompat.setIconTintList(item, ColorStateList.valueOf(getResources()
                .getColor(R.color.md_grey_800)));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == 1) {
            // Opens the settings category keyed "cat_about", passing null for the third argument.
            HubSettingsCategoryActivity.start(this, "cat_about", null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPref, final String key) {
        String message = "onSharedPreferenceChanged: key = [" + key + "]";
        // Returning early means a toolbar-notification change triggers nothing else.
        if ("pref_toolbar_notification".equals(key)) {
            ToolbarNotifier.updateNotification(this);
            return;
        }
        // Unlike the other keys, this one is matched regardless of case.
        if ("pref_weatherUpdateFreq".equalsIgnoreCase(key)) {
            ForecastSyncWorker.scheduleSync(this);
        }
        // Either reminder toggle reschedules reminders through the same single call.
        if ("notify_morning".equals(key) || "notify_evening".equals(key)) {
            ReminderScheduler.schedule(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is live only between onStart and onStop, so changes made while the screen
        // is stopped do not reach it.
        SettingsPrefs.getInstance(this).registerOnChangeListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SettingsPrefs.getInstance(this).unregisterOnChangeListener(this);
    }

    @Keep
    public static class CustomContentSettingsFragment extends BaseSettingsFragment {

        @Override
        protected int getPreferenceResourceId() {
            return R.xml.custom_content_preferences;
        }

        @Override
        protected void initPreferences(final Bundle savedInstance, final String rootKey) {
            // The preference is only ever made visible here; when the check fails it keeps the
            // visibility the XML gives it.
            if (DeviceChecks.canShowToolbarNotification(requireActivity())) {
                findPreference("pref_toolbar_notification")
                        .setVisible(true);
            }

            // The update frequency and units preferences get their summaries bound through the
            // base fragment's helper.
            bindPreferenceSummaryToValue(findPreference("pref_weatherUpdateFreq"));

            bindPreferenceSummaryToValue(findPreference("pref_weatherUnits"));
        }
    }
}

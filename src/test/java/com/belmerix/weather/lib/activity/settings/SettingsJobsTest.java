/*
 * Exercises settings flows under Robolectric: pinning a widget from the widgets entry,
 * rescheduling the forecast sync when the update interval changes, unlocking developer options
 * with volume-down presses, and switching to metric units. Each test opens
 * CustomContentSettingsActivity and reaches the preference fragment in settings_fragment. The
 * units test also starts StubServer and saves a location. It reads the forecast feed before and
 * after the change through settle, which waits until the shown temperature differs from a previous
 * reading.
 */
package com.belmerix.weather.lib.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.core.ActivityDeveloperOptionsBinding;
import app.core.AppBarBinding;
import app.core.AppExecutors;
import app.core.ForecastLocationRepository;

import com.belmerix.weather.lib.activity.CustomContentActivity;
import com.belmerix.weather.lib.appwidget.SimpleWeatherWidgetProvider;
import com.belmerix.weather.lib.data.DatabaseModule;
import com.belmerix.weather.lib.model.ForecastLocation;
import com.home.weather.radar.R;
import com.home.weather.radar.MainLooper;
import com.home.weather.radar.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Polls up to 60 times, 100 ms apart (about 6 s). It sleeps so background loads can finish and
     * idles the main looper so their posted results get bound. It returns the first cw_temperature
     * text that differs from previous; with previous "" that is the first reading shown. On
     * timeout it returns previous unchanged, which leaves the caller's comparison to fail.
     */
    private static String settle(RecyclerView feed, String previous) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            TextView temperature = feed.findViewById(R.id.cw_temperature);
            if (temperature != null && !temperature.getText().toString().equals(previous)) {
                return temperature.getText().toString();
            }
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return previous;
    }

    @Test
    public void aWidgetIsPinnedFromTheWidgetsEntryOfTheSettings() {
        AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // Robolectric's shadow manager reports pinning as unsupported unless it is told otherwise.
        shadowOf(widgets).setRequestPinAppWidgetSupported(true);
        try (ActivityController<CustomContentSettingsActivity> settings =
                     Robolectric.buildActivity(CustomContentSettingsActivity.class).setup()) {
            PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.get()
                    .getSupportFragmentManager().findFragmentById(R.id.settings_fragment);
            // The widgets entry starts AppWidgetsPreviewActivity; its intent is taken from the
            // shadow and opened next.
            fragment.findPreference("pref_appwidgets").performClick();
            Intent opened = shadowOf(settings.get()).getNextStartedActivity();
            try (ActivityController<AppWidgetsPreviewActivity> preview =
                         Robolectric.buildActivity(AppWidgetsPreviewActivity.class, opened).setup()) {
                AppBarBinding binding = DataBindingUtil.getBinding(
                        ((ViewGroup) preview.get().findViewById(android.R.id.content)).getChildAt(0));
                assertSame(preview.get(), binding.getActivity());
                // contentLayout holds three widget cards.
                assertEquals(3, binding.contentLayout.getChildCount());
                // the second card offers the simple widget
                binding.contentLayout.getChildAt(1).findViewById(R.id.C).performClick();
                ComponentName simple = new ComponentName(preview.get(), SimpleWeatherWidgetProvider.class);
                // The click on the second card's C view must leave exactly one widget id bound to
                // SimpleWeatherWidgetProvider.
                assertEquals(1, widgets.getAppWidgetIds(simple).length);
            }
        }
    }

    @Test
    public void anotherUpdateIntervalReschedulesTheForecastSync() throws Exception {
        // The test WorkManager is set up before the settings open, so that any work the interval
        // change enqueues lands where this test can read it.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        try (ActivityController<CustomContentSettingsActivity> settings =
                     Robolectric.buildActivity(CustomContentSettingsActivity.class).setup()) {
            PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.get()
                    .getSupportFragmentManager().findFragmentById(R.id.settings_fragment);
            ListPreference interval = fragment.findPreference("pref_weatherUpdateFreq");
            assertTrue(work.getWorkInfosForUniqueWork("sync_all_forecasts").get().isEmpty());
            // setValue stores the value without calling the preference's change listener, yet one
            // sync_all_forecasts entry must appear; the empty list checked just before shows that
            // the change enqueued it.
            interval.setValue("6");
            assertEquals(1, work.getWorkInfosForUniqueWork("sync_all_forecasts").get().size());
        }
    }

    @Test
    public void sevenVolumeDownPressesUnlockTheDeveloperOptionsList() {
        try (ActivityController<CustomContentSettingsActivity> settings =
                     Robolectric.buildActivity(CustomContentSettingsActivity.class).setup()) {
            PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.get()
                    .getSupportFragmentManager().findFragmentById(R.id.settings_fragment);
            PreferenceCategory category = fragment.findPreference(settings.get().getString(R.string.pref_key_developer_category));
            // The category's size before unlocking, which is also the index the unlocked entry
            // takes.
            int shown = category.getPreferenceCount();
            for (int i = 0; i < 7; i++) {
                // The activity must consume every one of the seven presses by returning true.
                assertTrue(settings.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN,
                        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
            }
            // Seven presses add exactly one preference, appended at the end.
            assertEquals(shown + 1, category.getPreferenceCount());

            category.getPreference(shown).performClick();
            Intent opened = shadowOf(settings.get()).getNextStartedActivity();
            try (ActivityController<DeveloperOptionsActivity> options =
                         Robolectric.buildActivity(DeveloperOptionsActivity.class, opened).setup()) {
                RecyclerView list = DataBindingUtil.<ActivityDeveloperOptionsBinding>getBinding(
                        ((ViewGroup) options.get().findViewById(android.R.id.content)).getChildAt(0)).recyclerView;
                // The list is filled from posted work, so the main looper is idled before
                // counting.
                ShadowLooper.idleMainLooper();
                assertEquals(4, list.getAdapter().getItemCount());
                View first = list.getLayoutManager().findViewByPosition(0);
                assertEquals("Advertising ID", ((TextView) first.findViewById(R.id.dev_option_title)).getText().toString());
                first.performClick();
                // Clicking the Advertising ID option must start a chooser.
                Intent chooser = shadowOf(options.get()).getNextStartedActivity();
                assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            }
        }
        // The unlock is kept: the entry is there from the start next time.
        try (ActivityController<CustomContentSettingsActivity> again =
                     Robolectric.buildActivity(CustomContentSettingsActivity.class).setup()) {
            PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) again.get()
                    .getSupportFragmentManager().findFragmentById(R.id.settings_fragment);
            PreferenceCategory category = fragment.findPreference(again.get().getString(R.string.pref_key_developer_category));
            // The entry is read from the end of the category, because the unlocked entry is
            // appended last.
            assertEquals("Developer Options", String.valueOf(category.getPreference(category.getPreferenceCount() - 1).getTitle()));
        }
    }

    @Test
    public void metricUnitsChosenInTheSettingsReachTheForecast() throws Exception {
        // StubServer serves the forecasts that the feed shows.
        StubServer.start();
        MainLooper.freshWorkManager();
        ForecastLocation london = new ForecastLocation(0, "London", 51.5072, -0.1276, null, null, null, 0, true);
        // Id 0 leaves the id to the repository; the loop below sleeps 20 ms at a time until the
        // insert writes the id back.
        new ForecastLocationRepository(new AppExecutors(), DatabaseModule.INSTANCE
                .provideForecastLocationDatabase(RuntimeEnvironment.getApplication()).forecastLocationDao()).addLocation(london, null);
        while (london.getId() == 0) Thread.sleep(20);

        try (ActivityController<CustomContentActivity> forecast = Robolectric.buildActivity(CustomContentActivity.class).setup()) {
            RecyclerView feed = forecast.get().findViewById(R.id.custom_content_recycler_view);
            // The first temperature shown is in Fahrenheit, since Imperial is the starting unit,
            // as asserted below.
            String fahrenheit = settle(feed, "");

            forecast.get().findViewById(R.id.cc_drawer_settings).performClick();
            Intent opened = shadowOf(forecast.get()).getNextStartedActivity();
            try (ActivityController<CustomContentSettingsActivity> settings =
                         Robolectric.buildActivity(CustomContentSettingsActivity.class, opened).setup()) {
                PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.get()
                        .getSupportFragmentManager().findFragmentById(R.id.settings_fragment);
                ListPreference units = fragment.findPreference("pref_weatherUnits");
                assertEquals("Imperial (°F, mph)", String.valueOf(units.getSummary()));
                // callChangeListener runs as a user's pick would, and the value is set only if the
                // listener accepts it.
                if (units.callChangeListener("metric")) units.setValue("metric");
                assertEquals("Metric (°C, m/s)", String.valueOf(units.getSummary()));

                // Back finishes the settings with RESULT_OK and returns to the forecast, which is
                // still open.
                settings.get().onBackPressed();
                assertEquals(Activity.RESULT_OK, shadowOf(settings.get()).getResultCode());
                assertTrue(settings.get().isFinishing());
            }

            // Waits for the feed to show a temperature other than the Fahrenheit one.
            String celsius = settle(feed, fahrenheit);
            int f = Integer.parseInt(fahrenheit.replace("°", ""));
            int c = Integer.parseInt(celsius.replace("°", ""));
            // Both readings lose the degree sign and must parse as integers. Converting back with
            // (f - 32) * 5 / 9.0 must land within 1 of c, which allows for rounding in both: 77 °F
            // gives 25.0, so 24 to 26 passes. If settle timed out, c equals f, and the check
            // passes only for readings from -42 to -38.
            assertTrue(fahrenheit + " then " + celsius, Math.abs((f - 32) * 5 / 9.0 - c) <= 1);
        }
    }
}

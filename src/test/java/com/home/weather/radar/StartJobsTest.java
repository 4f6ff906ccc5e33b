/*
 * Exercises WeatherApplication's start-up and first screens under Robolectric. The tests cover the
 * crash handler's restart count and its reset, the start-up switch that leaves the crash handler
 * out at a stored count of 5 but not 4, the forecast screen opened on a saved location, and an
 * empty start that gains a place, refreshes it and walks the feed and tabs. They also cover the
 * developer options' exception log. Tests touching the uncaught-exception handler clear it first
 * so an earlier handler cannot act. Tests that build screens start StubServer and install a fresh
 * WorkManager through MainLooper beforehand.
 */
package com.home.weather.radar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ActivityDeveloperOptionsBinding;
import app.core.AppExecutors;
import app.core.BindingViewHolder;
import app.core.CrashHandler;
import app.core.ForecastLocationRepository;
import app.core.WeatherApplication;
import app.core.WeatherPrefs;

import com.balsikandar.crashreporter.ui.CrashReporterActivity;
import com.belmerix.launcher3.exceptions.SafeStartReceiver;
import com.belmerix.launcher3.worker.ForecastSyncWorker;
import com.belmerix.weather.lib.activity.CustomContentActivity;
import com.belmerix.weather.lib.activity.fragments.AllMapsFragment;
import com.belmerix.weather.lib.activity.fragments.DailyForecastFragment;
import com.belmerix.weather.lib.activity.fragments.HourlyForecastFragment;
import com.belmerix.weather.lib.activity.fragments.StormsAndAlertsFragment;
import com.belmerix.weather.lib.activity.settings.DeveloperOptionsActivity;
import com.belmerix.weather.lib.data.DatabaseModule;
import com.belmerix.weather.lib.model.ForecastAlert;
import com.belmerix.weather.lib.model.ForecastLocation;
import com.google.android.material.tabs.TabLayout;

import dagger.hilt.android.EntryPointAccessors;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * The manifest's application class must be WeatherApplication, or this cast fails.
     */
    private WeatherApplication app() {
        return (WeatherApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void crashCountsARestartAndTheResetAlarmClearsIt() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        // The handler is called directly, without throwing. It is expected to store a count of 1
        // and the exception in Throwable.toString form, class name then message.
        new CrashHandler(app()).uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertEquals(1, app().getPrefs().getInt("pref_launcher_restart_count", 0));
        assertEquals("java.lang.IllegalStateException: boom", app().getPrefs().getString("pref_launcher_last_exception", null));

        new SafeStartReceiver().onReceive(app(), new Intent("com.home.weather.radar.action.RESET_RESTART_COUNT"));
        // The default of −1 shows that the key is still present and was set back to 0, not
        // removed.
        assertEquals(0, app().getPrefs().getInt("pref_launcher_restart_count", -1));
    }

    @Test
    public void fiveRestartsLeaveTheCrashHandlerOutAndScheduleTheReset() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        // commit writes synchronously, so the onCreate call below reads the new count.
        app().getPrefs().edit().putInt("pref_launcher_restart_count", 5).commit();
        app().onCreate();
        assertFalse(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        // At a count of 5, start-up schedules an alarm instead of installing the handler.
        assertNotNull(Shadows.shadowOf(app().getSystemService(android.app.AlarmManager.class)).getNextScheduledAlarm());

        app().getPrefs().edit().putInt("pref_launcher_restart_count", 4).commit();
        // Running onCreate again on the same application repeats start-up with the lower count.
        app().onCreate();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }

    @Test
    public void forecastScreenOpensTheSavedLocationWithItsForecast() throws Exception {
        StubServer.start();
        // WorkManager is replaced before any screen exists, so work the screen enqueues runs on
        // the new executor.
        MainLooper.freshWorkManager();
        ForecastLocationRepository repository = new ForecastLocationRepository(new AppExecutors(),
                DatabaseModule.INSTANCE.provideForecastLocationDatabase(app()).forecastLocationDao());
        ForecastLocation london = new ForecastLocation(0, "London", 51.5072, -0.1276, null, null, null, 0, true);
        ForecastLocation paris = new ForecastLocation(0, "Paris", 48.8566, 2.3522, null, null, null, 0, true);
        // Both inserts go out with null callbacks, and the wait below watches only paris, the
        // later one.
        repository.addLocation(london, null);
        repository.addLocation(paris, null);
        while (paris.getId() == 0) Thread.sleep(20);
        // Selecting paris makes the screen open on it rather than on the first saved location.
        WeatherPrefs.INSTANCE.setSelectedForecastLocation(app(), paris.getId());

        try (ActivityController<CustomContentActivity> c = Robolectric.buildActivity(CustomContentActivity.class).setup()) {
            RecyclerView feed = c.get().findViewById(R.id.custom_content_recycler_view);
            // Up to 50 rounds of 100 ms, ending early once the feed adapter has items.
            for (int i = 0; i < 50 && (feed.getAdapter() == null || feed.getAdapter().getItemCount() == 0); i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("Paris", String.valueOf(((Toolbar) c.get().findViewById(R.id.toolbar)).getTitle()));
            // The drawer lists both saved locations.
            assertEquals(2, ((RecyclerView) c.get().findViewById(R.id.cc_drawer_recycler_view)).getAdapter().getItemCount());
            TextView temperature = feed.findViewById(R.id.cw_temperature);
            // A whole number with an optional minus and a degree sign, such as "-3°" or "12°",
            // with no unit letter.
            assertTrue(temperature.getText().toString().matches("-?\\d+°"));
        }
    }

    @Test
    public void anEmptyStartOffersAPlaceWhoseRefreshStoresItsAlertsAndTheTabBarOpensEachTab() throws Exception {
        StubServer.start();
        MainLooper.freshWorkManager();
        try (ActivityController<CustomContentActivity> c = Robolectric.buildActivity(CustomContentActivity.class).setup()) {
            CustomContentActivity screen = c.get();
            // With nothing saved, the empty view shows and the notification permission is
            // requested.
            MainLooper.until(() -> screen.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
            assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    Shadows.shadowOf(screen).getLastRequestedPermission().requestedPermissions);

            // The repositories come from the app's Hilt graph, so the location lands where the
            // open screen reads from.
            ForecastSyncWorker.SyncEntryPoint stores = EntryPointAccessors.fromApplication(app(), ForecastSyncWorker.SyncEntryPoint.class);
            ForecastLocation miami = new ForecastLocation(0, "Miami", 25.76, -80.19, null, null, null, 0, true);
            stores.forecastLocationRepository().addLocation(miami, null);
            RecyclerView feed = screen.findViewById(R.id.custom_content_recycler_view);
            MainLooper.until(() -> feed.findViewById(R.id.cw_temperature) != null);
            assertEquals(View.GONE, screen.findViewById(R.id.empty).getVisibility());
            // not ad-free: the premium button offers the rewarded video of the premium screen
            screen.findViewById(R.id.premium_fab).performClick();
            assertEquals("com.belmerix.weather.lib.activity.premium.WeatherPremiumActivity",
                    Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

            // the toolbar's refresh, twice: the sync stores the place's alerts too
            View refresh = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.item_refresh).getActionView();
            refresh.performClick();
            refresh.performClick();
            // miami's id is read after the insert has set it on the object.
            LiveData<List<ForecastAlert>> alerts = stores.forecastAlertRepository().getAllForForecastLocation(miami.getId());
            // The empty observer keeps the LiveData active, so it loads and updates its value
            // while the loop below polls it.
            alerts.observeForever(list -> { });
            MainLooper.until(() -> alerts.getValue() != null && !alerts.getValue().isEmpty());
            // down the feed, each card's root leads to its binding, which rebinding a card scrolled back needs
            for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
                feed.scrollToPosition(i);
                // The lambda needs an effectively final copy of the loop index.
                int position = i;
                MainLooper.until(() -> feed.findViewHolderForAdapterPosition(position) != null);
                RecyclerView.ViewHolder card = feed.findViewHolderForAdapterPosition(i);
                // Only cards built on BindingViewHolder are checked, and other card kinds are
                // skipped.
                if (card instanceof BindingViewHolder) {
                    assertSame(((BindingViewHolder) card).getBinding(), DataBindingUtil.getBinding(card.itemView));
                }
            }

            TabLayout tabs = screen.findViewById(R.id.cc_tabs);
            // Tab 0 is the feed. Tabs 1 to 4 are expected to show these fragments in this order.
            Class<?>[] shown = {HourlyForecastFragment.class, DailyForecastFragment.class, StormsAndAlertsFragment.class, AllMapsFragment.class};
            for (int i = 0; i < shown.length; i++) {
                tabs.getTabAt(i + 1).select();
                ShadowLooper.idleMainLooper();
                assertTrue(shown[i].isInstance(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container)));
            }
            // recreated, the screen keeps its tab
            c.recreate();
            // After recreation the fourth fragment and tab position 4, the last ones selected, are
            // still current.
            assertTrue(c.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AllMapsFragment);
            assertEquals(4, ((TabLayout) c.get().findViewById(R.id.cc_tabs)).getSelectedTabPosition());
        }
    }

    @Test
    public void aCrashIsCountedAndShownByTheDeveloperOptionsExceptionLogs() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        // With the handler cleared, onCreate is expected to install the crash handler that counts
        // the crash below.
        app().onCreate();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertEquals(1, app().getPrefs().getInt("pref_launcher_restart_count", 0));

        try (ActivityController<DeveloperOptionsActivity> options = Robolectric.buildActivity(DeveloperOptionsActivity.class).setup()) {
            // The activity's binding is reached through the first child of the content view to get
            // its recycler view.
            RecyclerView list = DataBindingUtil.<ActivityDeveloperOptionsBinding>getBinding(
                    ((ViewGroup) options.get().findViewById(android.R.id.content)).getChildAt(0)).recyclerView;
            // Idling lets the list lay out its rows before findViewByPosition is asked for one.
            ShadowLooper.idleMainLooper();
            // Row 3 holds the exception-log entry.
            View logs = list.getLayoutManager().findViewByPosition(3);
            assertEquals("App Exception Logs", ((TextView) logs.findViewById(R.id.dev_option_title)).getText().toString());
            logs.performClick();
            // The click's intent is passed on so the log screen opens with whatever extras the
            // entry set.
            Intent opened = Shadows.shadowOf(options.get()).getNextStartedActivity();
            try (ActivityController<CrashReporterActivity> log = Robolectric.buildActivity(CrashReporterActivity.class, opened).setup()) {
                ScrollView scroll = (ScrollView) ((ViewGroup) log.get().findViewById(android.R.id.content)).getChildAt(0);
                String text = ((TextView) scroll.getChildAt(0)).getText().toString();
                // Passing the text as the message shows the whole log if the assertion fails.
                assertTrue(text, text.contains("java.lang.IllegalStateException: boom"));
            }
        }
    }
}

package com.home.weather.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppExecutors;
import app.core.CrashHandler;
import app.core.ForecastLocationRepository;
import app.core.WeatherApplication;
import app.core.WeatherPrefs;

import com.belmerix.launcher3.exceptions.SafeStartReceiver;
import com.belmerix.weather.lib.activity.CustomContentActivity;
import com.belmerix.weather.lib.data.DatabaseModule;
import com.belmerix.weather.lib.model.ForecastLocation;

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

    private WeatherApplication app() {
        return (WeatherApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void crashCountsARestartAndTheResetAlarmClearsIt() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        new CrashHandler(app()).uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertEquals(1, app().getPrefs().getInt("pref_launcher_restart_count", 0));
        assertEquals("java.lang.IllegalStateException: boom", app().getPrefs().getString("pref_launcher_last_exception", null));

        new SafeStartReceiver().onReceive(app(), new Intent("com.home.weather.radar.action.RESET_RESTART_COUNT"));
        assertEquals(0, app().getPrefs().getInt("pref_launcher_restart_count", -1));
    }

    @Test
    public void fiveRestartsLeaveTheCrashHandlerOutAndScheduleTheReset() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        app().getPrefs().edit().putInt("pref_launcher_restart_count", 5).commit();
        app().onCreate();
        assertFalse(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertNotNull(Shadows.shadowOf(app().getSystemService(android.app.AlarmManager.class)).getNextScheduledAlarm());

        app().getPrefs().edit().putInt("pref_launcher_restart_count", 4).commit();
        app().onCreate();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }

    @Test
    public void forecastScreenOpensTheSavedLocationWithItsForecast() throws Exception {
        StubServer.start();
        ForecastLocationRepository repository = new ForecastLocationRepository(new AppExecutors(),
                DatabaseModule.INSTANCE.provideForecastLocationDatabase(app()).forecastLocationDao());
        ForecastLocation london = new ForecastLocation(0, "London", 51.5072, -0.1276, null, null, null, 0, true);
        ForecastLocation paris = new ForecastLocation(0, "Paris", 48.8566, 2.3522, null, null, null, 0, true);
        repository.addLocation(london, null);
        repository.addLocation(paris, null);
        while (paris.getId() == 0) Thread.sleep(20);
        WeatherPrefs.INSTANCE.setSelectedForecastLocation(app(), paris.getId());

        try (ActivityController<CustomContentActivity> c = Robolectric.buildActivity(CustomContentActivity.class).setup()) {
            RecyclerView feed = c.get().findViewById(R.id.custom_content_recycler_view);
            for (int i = 0; i < 50 && (feed.getAdapter() == null || feed.getAdapter().getItemCount() == 0); i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("Paris", String.valueOf(((Toolbar) c.get().findViewById(R.id.toolbar)).getTitle()));
            assertEquals(2, ((RecyclerView) c.get().findViewById(R.id.cc_drawer_recycler_view)).getAdapter().getItemCount());
            TextView temperature = feed.findViewById(R.id.cw_temperature);
            assertTrue(temperature.getText().toString().matches("-?\\d+°"));
        }
    }
}

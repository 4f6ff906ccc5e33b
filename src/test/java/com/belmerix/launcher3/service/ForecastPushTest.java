/*
 * Seeds a ForecastLocation through the repository reached from the Hilt entry point, makes it the
 * selected location in WeatherPrefs, then opens ForecastPushActivity and reads the card's views.
 * The first test takes the activity's intent from the morning notification's full-screen intent,
 * so the card starts exactly as the notification would start it. The second test builds the card
 * with no intent and a hand-written forecast. Repository writes and view updates finish off the
 * test thread, so every step waits with until before reading.
 */
package com.belmerix.launcher3.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ForecastLocationRepository;
import app.core.WeatherPrefs;

import com.belmerix.launcher3.worker.ForecastSyncWorker;
import com.belmerix.weather.lib.activity.CustomContentActivity;
import com.belmerix.weather.lib.activity.ForecastPushActivity;
import com.belmerix.weather.lib.activity.settings.CustomContentSettingsActivity;
import com.belmerix.weather.lib.model.ForecastLocation;
import com.home.weather.radar.MainLooper;
import com.home.weather.radar.R;
import com.home.weather.radar.StubServer;

import dagger.hilt.android.EntryPointAccessors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/** On a locked screen the morning notification shows the selected location's current-weather card. */
@RunWith(RobolectricTestRunner.class)
public class ForecastPushTest {

    /**
     * Tries up to 500 times with 20 ms pauses, about ten seconds, idling the main looper each
     * round so posted results land. The check runs on a separate executor thread, which keeps
     * database reads inside it off the main thread. Throws AssertionError if the check never
     * becomes true.
     */
    private static void until(Callable<Boolean> check) throws Exception {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (Executors.newSingleThreadExecutor().submit(check).get()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void theMorningNotificationsLockScreenCardShowsTheSelectedLocation() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        MainLooper.freshWorkManager();
        ForecastLocationRepository locations = EntryPointAccessors.fromApplication(app,
                ForecastSyncWorker.SyncEntryPoint.class).forecastLocationRepository();
        ForecastLocation london = new ForecastLocation(0, "London", 51.5, -0.12, null, null, null, 0, true);
        locations.addLocation(london, null);
        // addLocation sets the generated id on the passed object once the insert completes, so the
        // id stays 0 until then.
        until(() -> london.getId() != 0);
        ForecastSyncWorker.syncForecast(app, london.getId());
        // syncForecast fetches from StubServer. The wait ends when the stored row has a forecast,
        // which the card needs to fill its views.
        until(() -> locations.getLocation(london.getId()).getForecast() != null);
        WeatherPrefs.INSTANCE.setSelectedForecastLocation(app, london.getId());

        EnticementNotification service = Robolectric.setupService(EnticementNotification.class);
        service.onHandleWork(new Intent("com.belmerix.launcher3.action.NOTIFY_MORNING"));
        Notification morning = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(301);
        // getSavedIntent returns the intent wrapped in the notification's full-screen
        // PendingIntent.
        ForecastPushActivity card = Robolectric.buildActivity(ForecastPushActivity.class,
                shadowOf(morning.fullScreenIntent).getSavedIntent()).setup().get();
        TextView name = card.findViewById(R.id.U0);
        // The card fills its views asynchronously, so the test waits for text before comparing.
        until(() -> name.getText().length() > 0);
        assertEquals("London", name.getText().toString());
        String temperature = ((TextView) card.findViewById(R.id.h0)).getText().toString();
        // Accepts whole degrees with an optional minus sign, such as "14°" or "-2°".
        assertTrue(temperature, temperature.matches("-?\\d+\u00b0"));
        // The synced forecast must yield exactly seven adapter items in this RecyclerView.
        assertEquals(7, ((RecyclerView) card.findViewById(R.id.D0)).getAdapter().getItemCount());

        // on the locked screen its settings button opens the settings over the forecast screen
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        card.findViewById(R.id.w1).performClick();
        // Both starts are recorded on the card's shadow, and the card then finishes itself.
        assertEquals(CustomContentSettingsActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        assertEquals(CustomContentActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        assertTrue(card.isFinishing());
    }

    @Test
    public void aForecastWithoutDaysOrConditionsShowsPlaceholders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ForecastLocationRepository locations = EntryPointAccessors.fromApplication(app,
                ForecastSyncWorker.SyncEntryPoint.class).forecastLocationRepository();
        ForecastLocation bare = new ForecastLocation(0, "Bare", 51.5, -0.12, null, null, null, 0, true);
        // The JSON has a current temperature of 20.4, an empty weather array and no daily entries,
        // which are the gaps the card must tolerate.
        bare.setForecast(new com.google.gson.Gson().fromJson("{\"current\":{\"temp\":20.4,\"weather\":[]},\"daily\":[]}",
                com.belmerix.weather.api.model.OneCallForecast.class));
        locations.addLocation(bare, null);
        until(() -> bare.getId() != 0);
        WeatherPrefs.INSTANCE.setSelectedForecastLocation(app, bare.getId());

        // Built without an intent, the card falls back to the location selected in WeatherPrefs.
        ForecastPushActivity card = Robolectric.buildActivity(ForecastPushActivity.class).setup().get();
        TextView high = card.findViewById(R.id.a0);
        until(() -> high.getText().length() > 0);
        // 20.4 is shown as "20°", in whole degrees.
        assertEquals("20\u00b0", ((TextView) card.findViewById(R.id.h0)).getText().toString());
        // With no daily entries the view held as high shows "-", and with an empty weather array
        // the view checked next is left blank.
        assertEquals("-", high.getText().toString());
        assertEquals("", ((TextView) card.findViewById(R.id.V)).getText().toString());
    }
}

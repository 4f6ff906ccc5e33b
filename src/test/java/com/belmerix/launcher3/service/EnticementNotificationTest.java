/*
 * Runs the evening worker synchronously, then acts as the system by handing the evening action
 * straight to the EnticementNotification service and reading the posted notification from the
 * shadow NotificationManager. The expected title is built from tomorrow's weekday in the default
 * locale, so the test passes on any day. The text is checked only by pattern because the
 * temperatures come from StubServer data. Finally the test fires the notification's delete and
 * content intents to show that only the tap starts an activity.
 */
package com.belmerix.launcher3.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;

import androidx.work.ListenableWorker;
import androidx.work.testing.TestWorkerBuilder;

import com.belmerix.weather.lib.activity.CustomContentActivity;
import com.belmerix.weather.lib.worker.EnticementEveningWorker;
import com.home.weather.radar.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Executors;

/** The evening work posts tomorrow's forecast from the weather server; a tap or a dismissal reaches the receiver. */
@RunWith(RobolectricTestRunner.class)
public class EnticementNotificationTest {

    @Test
    public void eveningWorkPostsTomorrowsForecastAndItsTapOpensTheForecast() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();

        // doWork runs on the calling thread. The worker's visible effect is a job left pending
        // under id 1337 in the shadow JobScheduler.
        ListenableWorker.Result result = TestWorkerBuilder.from(app, EnticementEveningWorker.class,
                Executors.newSingleThreadExecutor()).build().doWork();
        assertEquals(ListenableWorker.Result.success(), result);
        JobInfo job = shadowOf(app.getSystemService(JobScheduler.class)).getPendingJob(1337);
        assertNotNull(job);

        // the system runs the queued job: the service fetches the forecast of the device's place
        EnticementNotification service = Robolectric.setupService(EnticementNotification.class);
        // Calling onHandleWork directly runs the job's work synchronously on the test thread
        // instead of waiting for JobScheduler.
        service.onHandleWork(new Intent("com.belmerix.launcher3.action.NOTIFY_EVENING"));

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(nm).getNotification(302);
        // For example, on a Monday the day becomes "Tuesday" and the title must read "Tuesday's
        // forecast • New York".
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        String day = new SimpleDateFormat("EEEE", Locale.getDefault()).format(tomorrow.getTime());
        // the place the device was geolocated at (the stand-in server's first place)
        assertEquals(day + "'s forecast \u2022 New York", notification.extras.getString(Notification.EXTRA_TITLE));
        String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // Accepts text such as "-3° / 12° • Cloudy • See the full forecast": two signed
        // whole-degree temperatures, then a condition starting with a capital letter.
        assertTrue(text, text.matches("-?\\d+\u00b0 / -?\\d+\u00b0 \u2022 [A-Z].* \u2022 See the full forecast"));

        // a dismissal is only logged; a tap opens the forecast screen
        notification.deleteIntent.send();
        // Idling delivers the delete intent's broadcast before checking that no activity was
        // started.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
        notification.contentIntent.send();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomContentActivity.class.getName(), started.getComponent().getClassName());
    }
}

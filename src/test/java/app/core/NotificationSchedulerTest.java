/*
 * Checks that NotificationScheduler.scheduleAll enqueues three unique periodic works and cancels
 * those whose setting is off. A test WorkManager is installed before each test, and works are
 * looked up by unique name. The morning and evening checks rebuild each first run's wall-clock
 * time from the moment of scheduling plus the initial delay.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.belmerix.launcher3.settings.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The morning, evening and precipitation work the app schedules, and when the first runs fall. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSchedulerTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Installs the test WorkManager so WorkManager.getInstance works under Robolectric and
        // enqueued work can be read back.
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
    }

    /**
     * Blocks on the future and returns the last WorkInfo listed for the name. With nothing
     * enqueued under that name, get(-1) throws.
     */
    private WorkInfo work(String name) throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get();
        return infos.get(infos.size() - 1);
    }

    /** The first run's time: today's or tomorrow's hour:15 moved up to 4 minutes, later on even days, earlier on odd ones. */
    private static void assertFirstRun(WorkInfo info, int hour, long before, long after) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(before);
        // The day's parity comes from the time before scheduling, even when the first run falls on
        // the next day.
        boolean even = now.get(Calendar.DAY_OF_MONTH) % 2 == 0;
        Calendar target = Calendar.getInstance();
        // For example, scheduling at 07:00 on the 14th, an even day, must give a delay that lands
        // between 08:15 and 08:19 the same day. On the 13th it must land between 08:11 and 08:15.
        target.setTimeInMillis(before + info.getInitialDelayMillis());
        assertEquals(hour, target.get(Calendar.HOUR_OF_DAY));
        int minute = target.get(Calendar.MINUTE);
        assertTrue("minute " + minute, even ? minute >= 15 && minute <= 19 : minute >= 11 && minute <= 15);
        // The upper bound adds after - before, so a delay measured from any moment during the
        // scheduleAll call still fits within one day.
        assertTrue(info.getInitialDelayMillis() >= 0
                && info.getInitialDelayMillis() <= TimeUnit.DAYS.toMillis(1) + after - before);
        assertEquals(TimeUnit.DAYS.toMillis(1), info.getPeriodicityInfo().getRepeatIntervalMillis());
    }

    @Test
    public void appStartSchedulesMorningEveningAndPrecipitationWork() throws Exception {
        long before = System.currentTimeMillis();
        NotificationScheduler.INSTANCE.scheduleAll(context);
        long after = System.currentTimeMillis();

        assertFirstRun(work("EnticementMorningWorker"), 8, before, after);
        assertFirstRun(work("EnticementEveningWorker"), 19, before, after);
        WorkInfo precipitation = work("ForecastChangeWorker");
        assertEquals(WorkInfo.State.ENQUEUED, precipitation.getState());
        assertEquals(TimeUnit.HOURS.toMillis(1), precipitation.getPeriodicityInfo().getRepeatIntervalMillis());
    }

    @Test
    public void turnedOffNotificationsAreCancelled() throws Exception {
        NotificationScheduler.INSTANCE.scheduleAll(context);
        // The second scheduleAll must act on these settings: it cancels the evening and
        // precipitation work and leaves the morning work queued.
        Settings.getInstance(context).setBoolean("notify_evening", false);
        Settings.getInstance(context).setBoolean("notify_precipitation", false);
        NotificationScheduler.INSTANCE.scheduleAll(context);

        assertEquals(WorkInfo.State.ENQUEUED, work("EnticementMorningWorker").getState());
        assertEquals(WorkInfo.State.CANCELLED, work("EnticementEveningWorker").getState());
        assertEquals(WorkInfo.State.CANCELLED, work("ForecastChangeWorker").getState());
    }
}

/*
 * Schedules two service alarms for AppCpaSyncService with its sync and clear actions, runs
 * onHandleIntent directly and checks that both alarms are gone. A PendingIntent matches another
 * with the same request code and an equal intent. The test therefore passes only if the service
 * cancels alarms built with these actions, request codes 3213 and 3214, and the service class.
 */
package com.belmerix.launcher3.cpa.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppCpaSyncServiceTest {

    @Test
    public void cancelsTheOldClearAndSyncAlarms() {
        AppCpaSyncService service = Robolectric.buildService(AppCpaSyncService.class).create().get();
        AlarmManager am = (AlarmManager) service.getSystemService(Context.ALARM_SERVICE);
        int i = 3213;
        for (String action : new String[]{"com.belmerix.launcher3.action.APP_CPA_SYNC", "com.belmerix.launcher3.action.APP_CPA_CLEAR"}) {
            Intent intent = new Intent(service, AppCpaSyncService.class).setAction(action);
            am.set(AlarmManager.RTC, System.currentTimeMillis() + 60_000L,
                    PendingIntent.getService(service, i++, intent, PendingIntent.FLAG_IMMUTABLE));
        }
        assertEquals(2, shadowOf(am).getScheduledAlarms().size());

        // Called directly, so it runs on the test thread with an intent that carries no action.
        service.onHandleIntent(new Intent());

        assertEquals(0, shadowOf(am).getScheduledAlarms().size());
    }
}

/*
 * Cancels two one-shot alarms that target this same service, one for the clear action and one for
 * the sync action, and it does this whatever action the incoming intent carries. Each
 * PendingIntent is rebuilt with a fixed request code, this service as component, and its action,
 * so AlarmManager can match it against an alarm set earlier. Any exception during the cancelling
 * is logged at debug level and swallowed, so the service always returns normally.
 */
package com.belmerix.launcher3.cpa.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import timber.log.Timber;

public class AppCpaSyncService extends IntentService {
    public AppCpaSyncService() {
        super("AppCpaSyncService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        try {
            String message = "onHandleIntent: action = [" + (intent != null ? intent.getAction() : null) + "]";
            AlarmManager am = ((AlarmManager) getSystemService(Context.ALARM_SERVICE));
            // AlarmManager.cancel matches by request code and Intent.filterEquals (action,
            // component, data, categories) and ignores extras and flags. This lookup must
            // therefore keep the same code and action as the alarm it removes.
            PendingIntent pendingIntent = PendingIntent.getService(this, 3214, new
                    Intent(this, AppCpaSyncService.class).setAction("com.belmerix.launcher3.action.APP_CPA_CLEAR"),
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            am.cancel(pendingIntent);
            pendingIntent = PendingIntent.getService(this, 3213, new Intent(this, AppCpaSyncService
                    .class).setAction
                    ("com.belmerix.launcher3.action.APP_CPA_SYNC"), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE | PendingIntent
                    .FLAG_UPDATE_CURRENT);
            am.cancel(pendingIntent);
        } catch (Exception e) {
            Timber.d("onHandleIntent: error cancelling app cpa sync alarms");
        }
    }
}

/*
 * Posts one high-importance system notification for the first unseen forecast alert of the user's
 * current location, then marks that alert seen and logs an analytics event. ForecastSyncWorker
 * calls scheduleAlertCheck after it has replaced and purged a location's stored alerts, and that
 * call enqueues this worker as unique work five minutes later. createWork looks the alert up
 * through the repository's suspend function. postNotification refuses to post while notification
 * 303 is still showing, and only a posted notification leads to markAsSeen, so an alert skipped
 * that way stays unseen for a later run. Every path, including errors and no alert, ends in
 * Result.success.
 */
package com.belmerix.launcher3.worker;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.RxWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.home.weather.radar.R;
import com.belmerix.utilities.reporting.AnalyticsLogger;
import com.belmerix.weather.lib.model.ForecastAlert;

import app.core.ForecastAlertRepository;
import app.core.ForecastAlertStatusRepository;
import app.core.WeatherPrefs;
import dagger.hilt.android.EntryPointAccessors;
import io.reactivex.Maybe;
import io.reactivex.Single;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import timber.log.Timber;

import java.util.Collections;
import java.util.concurrent.TimeUnit;


public class ForecastAlertWorker extends RxWorker {

    private final ForecastAlertRepository alertRepository;
    private final ForecastAlertStatusRepository alertStatusRepository;

    public ForecastAlertWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);

        // The entry point interface is declared in ForecastSyncWorker, so both workers get their
        // repositories from the same SingletonComponent bindings.
        ForecastSyncWorker.SyncEntryPoint entryPoint = EntryPointAccessors.fromApplication(getApplicationContext(),
                ForecastSyncWorker.SyncEntryPoint.class);
        alertRepository = entryPoint.forecastAlertRepository();
        alertStatusRepository = entryPoint.forecastAlertStatusRepository();
    }

    /**
     * Builds the alert notification on the "Weather alerts" channel, with the event as title, the
     * sender name as collapsed text and the full description in the expanded BigTextStyle. Tapping
     * or dismissing sends a broadcast to the receiver class named by string, and only the tap
     * intent carries the alert's location id.
     */
    private Notification buildNotification(Context context, ForecastAlert alert) {
        final String title = alert.getEvent();
        final String shortDescription = alert.getSenderName();
        final String longDescription = alert.getDescription();

        // A hurricane or cyclone event swaps the warning icon for the cyclone icon; a title such
        // as "Hurricane Warning" matches because the check ignores case.
        int smallIcon = R.drawable.ic_stat_warning;
        if (isHurricaneOrCyclone(title)) {
            smallIcon = R.drawable.ic_stat_cyclone;
        }

        final Bitmap bigIcon = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.ic_launcher);

        // The tap and dismiss intents use different request codes and actions, so neither replaces
        // the other. FLAG_UPDATE_CURRENT makes a repeat post overwrite the extras, such as the
        // location id, of an already existing matching intent.
        final PendingIntent notifIntent = PendingIntent.getBroadcast(context,
                103,
                new Intent().setClassName(context, "com.belmerix.weather.lib.receivers.EnticementActionReceiver")
                        .setAction("com.belmerix.launcher3.action.NOTIF_CLICKED")
                        .putExtra("which", "alert")
                        .putExtra("forecast_location_id", alert.getForecastLocationId()),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        final PendingIntent deleteIntent = PendingIntent.getBroadcast(context,
                104,
                new Intent().setClassName(context, "com.belmerix.weather.lib.receivers.EnticementActionReceiver")
                        .setAction("com.belmerix.launcher3.action.NOTIF_DISMISSED")
                        .putExtra("which", "alert"),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // setAutoCancel removes the notification when it is tapped, which also clears the id 303
        // check in postNotification so the next unseen alert can post.
        return new NotificationCompat.Builder(context, "Weather alerts")
                .setAutoCancel(true)
                .setSmallIcon(smallIcon)
                .setLargeIcon(bigIcon)
                .setContentTitle(title)
                .setContentText(shortDescription)
                .setContentIntent(notifIntent)
                .setDeleteIntent(deleteIntent)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .setBigContentTitle(title)
                        .setSummaryText(shortDescription)
                        .bigText(longDescription))
                .build();
    }

    /**
     * Creates the high-importance "Weather alerts" channel before each post. Before Android O
     * channels do not exist and the method does nothing; on later versions the id must match the
     * one given to the builder in buildNotification.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void ensureNotificationChannel(NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            NotificationChannel channel = new NotificationChannel(
                    "Weather alerts",
                    "Weather alerts",
                    NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Case-insensitive substring check on the event name. A null or empty name returns false, so
     * it keeps the default warning icon.
     */
    private boolean isHurricaneOrCyclone(String alertType) {
        if (TextUtils.isEmpty(alertType)) {
            return false;
        }

        return alertType.toLowerCase().contains("hurricane")
                || alertType.toLowerCase().contains("cyclone");
    }

    /**
     * Logs the "weather_notification_posted" event and attaches extraDetail under the "key"
     * parameter only when it is non-empty. Nothing is logged if no logger instance is available.
     */
    private void recordNotificationPosted(@Nullable String extraDetail) {
        AnalyticsLogger analyticsLogger = AnalyticsLogger.getInstance(getApplicationContext());
        if (analyticsLogger != null) {
            final String notificationKey = "weather_notification_posted";

            if (!TextUtils.isEmpty(extraDetail)) {
                analyticsLogger.logEvent(notificationKey,
                        Collections.singletonMap("key", extraDetail));
            } else {
                analyticsLogger.logEvent(notificationKey);
            }
        }
    }

    /**
     * Returns true only when the notification was handed to the NotificationManager. It returns
     * false when the service is unavailable or when an alert notification with id 303 is still
     * active, and in both cases createWork skips markAsSeen.
     */
    private boolean postNotification(Context context, ForecastAlert alert) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return false;
        }

        // getActiveNotifications needs API 23. Below that the check is skipped, and posting with
        // the same id 303 replaces any alert notification already shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
            if (activeNotifications != null && activeNotifications.length > 0) {
                for (StatusBarNotification notification : activeNotifications) {
                    if (303 == notification.getId()) {
                        // do not post a second notification for alerts
                        // while one is still showing
                        return false;
                    }
                }
            }
        }

        // The channel has to exist before notify, because on Android O and later a notification
        // for a missing channel is not displayed.
        ensureNotificationChannel(notificationManager);
        notificationManager.notify(303, buildNotification(context, alert));
        return true;
    }

    /**
     * Cancelling and then enqueuing with REPLACE under the same unique name restarts the
     * five-minute delay on each call. If three locations save alerts within a minute, only the
     * request from the last call runs.
     */
    static void scheduleAlertCheck(Context context) {
        WorkManager.getInstance(context).cancelUniqueWork("notify_forecast_alert");
        WorkManager.getInstance(context).enqueueUniqueWork(
                "notify_forecast_alert",
                ExistingWorkPolicy.REPLACE,
                new OneTimeWorkRequest.Builder(ForecastAlertWorker.class)
                        .setInitialDelay(5, TimeUnit.MINUTES)
                        .build());
    }

    @NonNull
    @Override
    public Single<Result> createWork() {
        // Only alerts of the location currently selected in WeatherPrefs are considered, whichever
        // location the triggering sync covered. The lookup below runs the suspend function through
        // runBlocking. A null result makes Maybe.fromCallable complete empty, which toSingle maps
        // to Result.success.
        long currentLocationId = WeatherPrefs.INSTANCE.getCurrentForecastLocation(getApplicationContext());

        // The stored alerts carry no severity, so the first unseen alert of the location notifies.
        return Maybe.<ForecastAlert>fromCallable(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> alertRepository.findFirstUnseenKtx(currentLocationId, continuation)))
                .map(forecastAlert -> {
                    if (postNotification(getApplicationContext(), forecastAlert)) {
                        // The alert is marked seen only after a successful post, and the result
                        // passed to its callback is ignored.
                        alertStatusRepository.markAsSeen(forecastAlert, result -> Unit.INSTANCE);
                        recordNotificationPosted("alert");
                    }

                    return Result.success();
                })
                .toSingle(Result.success())
                .onErrorReturn(e -> {
                    // Errors from the lookup, posting or marking are logged but still reported as
                    // success, so WorkManager does not retry. The next chance comes when a sync
                    // schedules another check.
                    Timber.e("createWork: error querying for unseen forecast alert, %s",
                            e.getMessage());

                    return Result.success();
                });
    }
}

package app.core

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.belmerix.weather.lib.receivers.AlarmReceiver
import com.belmerix.weather.lib.worker.EnticementEveningWorker
import com.belmerix.weather.lib.worker.EnticementMorningWorker
import com.belmerix.weather.lib.worker.ForecastChangeWorker

import java.util.Calendar
import java.util.Random
import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * This class is used to schedule notifications
 */
object NotificationScheduler {

    /**
     * Cancels the scheduling of our alarms
     *
     * @param context the context to be used as reference
     */
    private fun cancelAlarms(context: Context) {
        // Each alarm is cancelled twice, once with FLAG_CANCEL_CURRENT and once with
        // FLAG_UPDATE_CURRENT. FLAG_IMMUTABLE is added only from API 23, where it exists.
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        am.cancel(
            morningPendingIntent(
                context,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                else
                    PendingIntent.FLAG_CANCEL_CURRENT
            )
        )
        am.cancel(
            eveningPendingIntent(
                context,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                else
                    PendingIntent.FLAG_CANCEL_CURRENT
            )
        )
        am.cancel(
            morningPendingIntent(
                context,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else
                    PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        am.cancel(
            eveningPendingIntent(
                context,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else
                    PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
    }

    /**
     * Cancels the alarms and schedules the workers for the enticement and precipitation
     * notifications.
     *
     * @param context the context to be used as reference
     */
    fun scheduleAll(context: Context) {
        // Alarms for the morning and evening actions are cancelled before the workers are
        // enqueued. Each enqueue uses REPLACE, so calling this again restarts every period from
        // now.
        cancelAlarms(context)
        scheduleMorningWork(context)
        scheduleEveningWork(context)
        schedulePrecipitationWork(context)
    }

    /**
     * Constructs the build evening time calendar.
     *
     * @return the time at which the notification should be used
     */
    private fun buildEveningTime(): Calendar {
        val cal = Calendar.getInstance()
        // The target is 19:15 shifted by the jitter. Seconds and milliseconds keep their current
        // values.
        cal[Calendar.HOUR_OF_DAY] = 19
        cal[Calendar.MINUTE] = 15 + randomJitterMinutes(cal)

        // The jitter sign comes from the day before this add, not from the day the time lands on.
        if (cal.before(Calendar.getInstance())) {
            // it's in the past, so add a day
            cal.add(Calendar.DATE, 1)
        }

        return cal
    }

    /**
     * Returns a random offset of up to 4 minutes.
     *
     * @param cal the calendar to be used as a reference
     * @return the number of minutes before or after the time to be set
     */
    private fun randomJitterMinutes(cal: Calendar): Int {
        val random = Random()
        // nextInt(5) gives 0..4, so the offset is 0..4 on even days and -4..0 on odd days. For
        // example, day 10 gives 19:15 to 19:19.
        val rand = random.nextInt(5)

        // negative on odd days of the month, positive on even days
        val sign: Int = if (cal[Calendar.DAY_OF_MONTH] % 2 == 0) 1 else -1

        return rand * sign
    }

    /**
     * Creates the pending intent that should be used for the enticement evening notification
     *
     * @param context the context to be used as reference
     * @param flags   the flags for creating the pending intent
     * @return the pending intent for creating the notification
     */
    private fun eveningPendingIntent(context: Context, flags: Int): PendingIntent {
        // Request code 202 and this action must match the ones used when the evening alarm was
        // set, or cancel finds nothing.
        return PendingIntent.getBroadcast(
            context,
            202,
            Intent(context, AlarmReceiver::class.java)
                .setAction("com.belmerix.launcher3.action.NOTIFY_EVENING"),
            flags
        )
    }

    /**
     * Constructs the build morning time calendar.
     *
     * @return the time at which the notification should be used
     */
    private fun buildMorningTime(): Calendar {
        val cal = Calendar.getInstance()
        // Same as the evening time but at 08:15: 08:11 to 08:15 on odd days, 08:15 to 08:19 on
        // even days.
        cal[Calendar.HOUR_OF_DAY] = 8
        cal[Calendar.MINUTE] = 15 + randomJitterMinutes(cal)
        if (cal.before(Calendar.getInstance())) {
            // it's in the past, so add a day
            cal.add(Calendar.DATE, 1)
        }
        return cal
    }

    /**
     * Schedules daily periodic work for the evening enticement notification, or cancels it
     * when the setting is off.
     *
     * @param context the context to be used as reference
     */
    private fun scheduleEveningWork(context: Context) {
        val settings = getSettings(context)
        // A missing key counts as enabled.
        val enabled = settings.getBoolean("notify_evening", true)
        if (enabled) {
            // Delay until the next evening time, at most about one day. The jitter is drawn once
            // here, and later runs follow the 1-day period.
            val delta: Long = buildEveningTime().timeInMillis - System.currentTimeMillis()
            // The unique name is the worker's simple name, and REPLACE drops any pending request
            // under that name.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                EnticementEveningWorker::class.java.simpleName,
                ExistingPeriodicWorkPolicy.REPLACE,
                PeriodicWorkRequest.Builder(
                    EnticementEveningWorker::class.java,
                    1,
                    TimeUnit.DAYS
                )
                    .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        5,
                        TimeUnit.MINUTES
                    )
                    .setInitialDelay(delta, TimeUnit.MILLISECONDS)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .setRequiresBatteryNotLow(false)
                            .setRequiresStorageNotLow(false)
                            .setRequiresCharging(false)
                            .apply {
                                // setRequiresDeviceIdle is available only from API 23.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    setRequiresDeviceIdle(false)
                                }
                            }
                            .build()
                    )
                    .build()
            )
            // This builds a fresh time with its own jitter, so the logged minute can differ from
            // the delay enqueued above.
            Timber.d("scheduleEveningAlarm: " + buildEveningTime().time)
        } else {
            WorkManager.getInstance(context)
                .cancelUniqueWork(EnticementEveningWorker::class.java.simpleName)
            Timber.d("scheduleEveningAlarm: cancelled")
        }
    }

    /**
     * Creates the pending intent that should be used for the enticement morning notification
     *
     * @param context the context to be used as reference
     * @param flags   the flags for creating the pending intent
     * @return the pending intent for creating the notification
     */
    private fun morningPendingIntent(context: Context, flags: Int): PendingIntent {
        // Request code 201 and this action keep the morning PendingIntent distinct from the
        // evening one (202).
        return PendingIntent.getBroadcast(
            context,
            201,
            Intent(context, AlarmReceiver::class.java)
                .setAction("com.belmerix.launcher3.action.NOTIFY_MORNING"),
            flags
        )
    }

    /**
     * Schedules daily periodic work for the morning enticement notification, or cancels it
     * when the setting is off.
     *
     * @param context the context to be used as reference
     */
    private fun scheduleMorningWork(context: Context) {
        val settings = getSettings(context)
        val enabled = settings.getBoolean("notify_morning", true)
        if (enabled) {
            // Delay until the next morning time; the jitter applies only to the first run.
            val delta = buildMorningTime().timeInMillis - System.currentTimeMillis()
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                EnticementMorningWorker::class.java.simpleName,
                ExistingPeriodicWorkPolicy.REPLACE,
                PeriodicWorkRequest.Builder(
                    EnticementMorningWorker::class.java,
                    1,
                    TimeUnit.DAYS
                )
                    .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        5,
                        TimeUnit.MINUTES
                    )
                    .setInitialDelay(delta, TimeUnit.MILLISECONDS)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .setRequiresBatteryNotLow(false)
                            .setRequiresStorageNotLow(false)
                            .setRequiresCharging(false)
                            .apply {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    setRequiresDeviceIdle(false)
                                }
                            }
                            .build()
                    )
                    .build()
            )
            Timber.d("scheduleMorningAlarm: " + buildMorningTime().time)
        } else {
            WorkManager.getInstance(context)
                .cancelUniqueWork(EnticementMorningWorker::class.java.simpleName)
            Timber.d("scheduleMorningAlarm: cancelled")
        }
    }

    /**
     * Schedules periodic work that runs every hour with a five minute flex window, or cancels
     * it when the setting is off.
     *
     * @param context the context to be used as reference
     */
    private fun schedulePrecipitationWork(context: Context) {
        val settings = getSettings(context)
        val enabled = settings.getBoolean("notify_precipitation", true)
        if (enabled) {
            // No initial delay. Each run falls within the last 5 minutes of its hourly window.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                ForecastChangeWorker::class.java.simpleName,
                ExistingPeriodicWorkPolicy.REPLACE,
                PeriodicWorkRequest.Builder(
                    ForecastChangeWorker::class.java,
                    1,
                    TimeUnit.HOURS,
                    5,
                    TimeUnit.MINUTES
                )
                    .setBackoffCriteria(
                        BackoffPolicy.EXPONENTIAL,
                        5,
                        TimeUnit.MINUTES
                    )
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .setRequiresBatteryNotLow(true)
                            .setRequiresStorageNotLow(false)
                            .setRequiresCharging(false)
                            .apply {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    setRequiresDeviceIdle(false)
                                }
                            }
                            .build()
                    )
                    .build()
            )
            Timber.d("NotificationScheduler: schedulePrecipitationAlarm")
        } else {
            WorkManager.getInstance(context)
                .cancelUniqueWork(ForecastChangeWorker::class.java.simpleName)
            Timber.d("schedulePrecipitationAlarm: cancelled")
        }
    }
}

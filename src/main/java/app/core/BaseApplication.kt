package app.core

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.startup.AppInitializer

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.belmerix.launcher3.app.FirebaseAppInitializer
import com.belmerix.launcher3.exceptions.SafeStartReceiver
import com.belmerix.launcher3.worker.ServerValuesWorker

import java.util.Collections
import java.util.concurrent.TimeUnit

import timber.log.Timber

abstract class BaseApplication : AppBase() {

    companion object {}

    override fun onCreate() {

        // Firebase is initialized before its Analytics and Crashlytics instances are used.
        try {
            // Make sure Firebase is initialized.
            if (!AppInitializer.getInstance(this).isEagerlyInitialized(FirebaseAppInitializer::class.java)) {
                AppInitializer.getInstance(this).initializeComponent(FirebaseAppInitializer::class.java)
            }

            // Enable or disable exception reporting.
            val enabled = prefs.getBoolean("pref_analyticsEnabled", true) && !DebugUtils.isDebuggable(this)
            // Collection is on by default, and is off when the user opts out or the build is
            // debuggable.
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(enabled)
            FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = enabled

        } catch (e: Exception) {
            // Failures here are only logged, and startup continues.
            Timber.e("onCreate: error updating reporting state, ${e.message}")
        }

        // The crash log of the developer options; installed first, so the crash handler below
        // hands each crash on to it.
        CrashReporter.initialize(this)

        // Install the crash handler unless the app keeps restarting.
        val restartCount = prefs.getInt("pref_launcher_restart_count", 0)
        Timber.d("onCreate: restart count = %s", restartCount)
        // After five or more recorded restarts, no crash handler is installed. The last stored
        // exception is logged as an event instead.
        if (restartCount < 5) {
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))
        } else {
            try {
                val msg = prefs.getString("pref_launcher_last_exception", null)
                // There are no event parameters when no exception message was stored.
                val params =  if (msg != null) Collections.singletonMap("message", msg) else null
                Analytics.logEvent(this, "multiple_exceptions", params)
            } catch (e: Exception) {
                // Ignore.
            }
        }

        // Schedule a reset of the restart count.
        if (restartCount > 0) {
            // A reset is scheduled only after at least one recorded restart.
            val intent = Intent(this, SafeStartReceiver::class.java).apply {
                action = "com.home.weather.radar.action.RESET_RESTART_COUNT"
            }
            val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager

            // Cancel any pending reset.
            try {
                // Cancels an earlier reset alarm that used the same intent and request code 0.
                alarmManager.cancel(PendingIntent.getBroadcast(this, 0, intent, 0))
            } catch (e: Exception) {
                // Ignore.
            }

            // Create a new PendingIntent and schedule the alarm.
            try {
                // The reset broadcast is due seven seconds after this launch.
                val resetTime = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(7)
                // FLAG_IMMUTABLE exists only from API 23. FLAG_UPDATE_CURRENT reuses any matching
                // PendingIntent.
                val flags = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
                // RTC does not wake the device, so delivery may come later while the device is
                // asleep.
                alarmManager.set(AlarmManager.RTC, resetTime, PendingIntent.getBroadcast(this, 0, intent, flags))
            } catch (e: Exception) {
                // Ignore.
            }
        }

        // Runs after the crash handler and reporting setup, so crashes during base startup are
        // covered.
        super.onCreate()

        // The morning, evening and precipitation notifications are scheduled on every start.
        NotificationScheduler.scheduleAll(this)
        ServerValuesWorker.enqueue(this)
    }

}

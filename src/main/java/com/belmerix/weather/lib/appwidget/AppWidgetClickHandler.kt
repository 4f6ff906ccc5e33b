package com.belmerix.weather.lib.appwidget

import android.app.Activity
import android.appwidget.AppWidgetProvider
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.AlarmClock
import android.provider.CalendarContract
import app.core.Analytics
import app.core.ToastHelper
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.activity.CustomContentActivity
import timber.log.Timber

/**
 * This class will handle the clicks in the app widgets
 * and will send the events to the Analytics to track the user behaviour.
 */
class AppWidgetClickHandler : Activity() {

    /**
     * Creates the trackable intents used by the AppWidgetProviders.
     */
    companion object {

        /**
         * @return an Intent to launch the [AppWidgetClickHandler] to track the user
         * behaviour and handle the click in the calendar
         */
        fun createCalendarIntent(context: Context, appWidgetProvider: AppWidgetProvider): Intent =
            Intent(context, AppWidgetClickHandler::class.java)
                .setAction(context.packageName + ".action.LAUNCH_CALENDAR")
                .putExtra(
                    "appWidgetProvider",
                    appWidgetProvider.javaClass.simpleName
                )

        /**
         * @return an Intent to launch the [AppWidgetClickHandler] to track the user
         * behaviour and handle the click in the clock
         */
        fun createClockIntent(context: Context, appWidgetProvider: AppWidgetProvider): Intent =
            Intent(context, AppWidgetClickHandler::class.java)
                .setAction(context.packageName + ".action.LAUNCH_CLOCK")
                .putExtra(
                    "appWidgetProvider",
                    appWidgetProvider.javaClass.simpleName
                )

        /**
         * @return an Intent to launch the [AppWidgetClickHandler] to track the user
         * behaviour and handle the click in the custom content view
         */
        fun createCustomContentIntent(
            context: Context,
            appWidgetProvider: AppWidgetProvider,
            locationId: Long?,
        ): Intent =
            Intent(context, AppWidgetClickHandler::class.java)
                .setAction(context.packageName + ".action.LAUNCH_CUSTOM_CONTENT")
                .putExtra(
                    "appWidgetProvider",
                    appWidgetProvider.javaClass.simpleName
                )
                .putExtra("forecast_location_id", locationId)

        /**
         * @return an Intent to launch the [AppWidgetClickHandler] to track the user
         * behaviour and handle the click in the widget config view
         */
        fun createReconfigureIntent(
            context: Context,
            appWidgetProvider: AppWidgetProvider,
            configIntent: Intent,
        ): Intent =
            Intent(context, AppWidgetClickHandler::class.java)
                .setAction(context.packageName + ".action.RECONFIGURE")
                .putExtra(
                    "appWidgetProvider",
                    appWidgetProvider.javaClass.simpleName
                )
                .putExtra(Intent.EXTRA_INTENT, configIntent)
    }

    @Suppress("UnstableApiUsage")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The action carries the package name as a prefix, so it is stripped before matching. A
        // null or unknown action launches nothing and logs nothing.
        when (intent?.action?.removePrefix(packageName)) {
            ".action.LAUNCH_CALENDAR" -> runCatching { launchCalendar() }
                .onSuccess { logClick() }
                .onFailure { logError(it) }
            ".action.LAUNCH_CLOCK" -> runCatching { launchClock() }
                .onSuccess { logClick() }
                .onFailure { logError(it) }
            ".action.LAUNCH_CUSTOM_CONTENT" -> runCatching { launchCustomContent() }
                .onSuccess { logClick() }
                .onFailure { logError(it) }
            ".action.RECONFIGURE" -> launchReconfigure()
        }
        // Always finishes, whether or not a launch succeeded, because this activity only forwards
        // the click.
        finish()
    }

    /**
     * Destination is the text after the last '.', e.g. "<package>.action.LAUNCH_CLOCK" gives
     * "LAUNCH_CLOCK".
     */
    private fun logClick() {
        Analytics.logEvent(
            this,
            "appwidget_clicked",
            mapOf(
                "destination" to (intent?.action?.substringAfterLast('.') ?: ""),
                "class_name" to (intent?.getStringExtra("appWidgetProvider") ?: ""),
            )
        )
    }

    /**
     * Tells the user with a toast and reports the cause, wrapped with the provider's class name as
     * the message.
     */
    private fun logError(it: Throwable) {
        Timber.e("logError: error, ${it.message}")
        ToastHelper.showToast(this, R.string.appwidget_launch_error)
        Analytics.logException(
            this,
            "caught_exception",
            RuntimeException(intent?.getStringExtra("appWidgetProvider") ?: "", it)
        )
    }

    /**
     * Builds the calendar "time/<millis>" URI with the current time, so the calendar opens at now.
     */
    private fun launchCalendar() {
        // NEW_TASK with CLEAR_TASK starts the target in a fresh task, clearing any existing task
        // it has.
        Intent(Intent.ACTION_VIEW)
            .setData(
                CalendarContract.CONTENT_URI.buildUpon().appendPath("time")
                    .apply { ContentUris.appendId(this, System.currentTimeMillis()) }.build()
            )
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .run(::startActivity)
    }

    private fun launchClock() {
        Intent(AlarmClock.ACTION_SHOW_ALARMS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .run(::startActivity)
    }

    private fun launchCustomContent() {
        // Falls back to -1 when the widget sent no location id.
        CustomContentActivity.getIntent(
            this,
            intent.getLongExtra("forecast_location_id", -1L)
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .run(::startActivity)
    }

    // Only launches config intents that target this app's own components
    private fun launchReconfigure() {
        // With no nested intent, nothing is launched or logged.
        intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.let { intent ->
            if (intent.component?.packageName == packageName) {
                // Only this action catches its own failure, because the package check must pass
                // first. A non-matching component is skipped without logging.
                runCatching {
                    startActivity(
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
                    )
                }
                    .onSuccess { logClick() }
                    .onFailure { logError(it) }
            }
        }
    }
}

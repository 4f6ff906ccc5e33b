/*
 * Handles notification click and dismiss broadcasts. A click opens the matching screen and logs
 * "enticement_clicked", while a dismiss only logs "enticement_dismissed". Both events use the
 * notification's "which" extra as the "key" parameter. Intents whose "which" is missing or empty
 * are ignored.
 */
package com.belmerix.weather.lib.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.app.TaskStackBuilder
import app.core.WeatherPrefs
import com.belmerix.weather.lib.activity.CustomContentActivity
import com.belmerix.weather.lib.activity.alert.ForecastAlertsActivity
import shared.AdConfigBuilder
import java.util.Collections

class EnticementActionReceiver : BroadcastReceiver() {

    /**
     * Nothing is logged when no tracker instance is returned, and a null or empty key logs the
     * event without parameters.
     */
    private fun recordEvent(context: Context, event: String, key: String?) {
        val eventTracker = AdConfigBuilder.getInstance(context)
        if (eventTracker != null) {
            if (key == null || key.length == 0) {
                eventTracker.logEvent(event)
            } else {
                eventTracker.logEventWithParams(event, Collections.singletonMap("key", key))
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val message = "onReceive: action = [${action}]"
        if ("com.belmerix.launcher3.action.NOTIF_CLICKED" == action) {
            val which = intent.getStringExtra("which")
            if (!TextUtils.isEmpty(which)) {
                // A non-empty value other than those listed opens nothing, but it is still logged
                // as a click below.
                when (which) {
                    "morning", "evening" -> context.startActivity(Intent(context, CustomContentActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    "alert" -> {
                        // When the intent carries no location id, the alert uses the currently
                        // selected forecast location.
                        val defaultId = WeatherPrefs.getSelectedForecastLocation(context)
                        val id = intent.getLongExtra("forecast_location_id", defaultId)
                        // Builds a back stack so that leaving the alerts screen returns to
                        // CustomContentActivity for the same location.
                        TaskStackBuilder.create(context)
                            .addNextIntent(Intent(context, CustomContentActivity::class.java).putExtra("forecast_location_id", id))
                            .addNextIntent(Intent(context, ForecastAlertsActivity::class.java).putExtra("forecast_location_id", id))
                            .startActivities()
                    }
                }
                recordEvent(context, "enticement_clicked", which)
            }
        } else if ("com.belmerix.launcher3.action.NOTIF_DISMISSED" == action) {
            val which = intent.getStringExtra("which")
            if (!TextUtils.isEmpty(which)) {
                recordEvent(context, "enticement_dismissed", which)
            }
        }
    }

    companion object
}

package com.belmerix.weather.lib.receivers

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import app.core.Analytics

/**
 * Told by the launcher that a widget offered on the widget preview screen has been pinned.
 */
class AppWidgetPinnedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Analytics.logEvent(context, "appwidget_pinned",
            mapOf("class_name" to (intent.getStringExtra(EXTRA_PROVIDER) ?: "")))
    }

    companion object {
        private const val EXTRA_PROVIDER = "appWidgetProvider"

        /**
         * One callback per provider; mutable, since the launcher adds the new widget's id to it.
         */
        fun getSuccessCallback(context: Context, provider: ComponentName): PendingIntent =
            PendingIntent.getBroadcast(
                context,
                provider.className.hashCode(),
                Intent(context, AppWidgetPinnedReceiver::class.java).putExtra(EXTRA_PROVIDER, provider.shortClassName),
                PendingIntent.FLAG_UPDATE_CURRENT or
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0)
            )
    }
}

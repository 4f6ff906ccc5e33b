package core

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.home.weather.radar.R
import kotlin.math.roundToInt

/**
 * The ongoing notification that keeps the current temperature in the status bar while the
 * "pref_toolbar_notification" setting is on.
 */
object ToolbarNotificationHelper {

    private const val CHANNEL_ID = "toolbar_notification"
    private const val NOTIFICATION_ID = 4001

    /** The setting is offered only while the app may post notifications. */
    fun isAvailable(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Posts the notification with the stored temperature, or removes it when the setting is off. */
    fun update(context: Context) {
        val manager = NotificationManagerCompat.from(context)
        val settings = context.getSettings()
        if (!settings.getBoolean("pref_toolbar_notification", false) || !isAvailable(context)) {
            manager.cancel(NOTIFICATION_ID)
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.pref_toolbar_notification_title),
                    NotificationManager.IMPORTANCE_LOW))
        }
        val temperature = settings.getFloat("current_forecast_temperature", Float.NaN)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(if (temperature.isNaN()) context.getString(R.string.app_name) else "${temperature.roundToInt()}°")
            .setOngoing(true)
            .build()
        try {
            manager.notify(NOTIFICATION_ID, notification)
        } catch (e: SecurityException) {
            // Notification permission withdrawn since isAvailable was checked.
        }
    }
}

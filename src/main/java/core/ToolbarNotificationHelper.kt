package core

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.core.getSettings
import com.belmerix.weather.lib.R

/**
 * The ongoing status-bar notification with the current location's temperature, shown while the
 * "pref_toolbar_notification" setting is on.
 */
object ToolbarNotificationHelper {
    private const val CHANNEL_ID = "Toolbar"
    private const val NOTIFICATION_ID = 202

    /**
     * Posts the notification with the last stored temperature, or takes it down when the setting
     * is off or no temperature is stored yet.
     */
    fun update(context: Context) {
        val settings = getSettings(context)
        val manager = NotificationManagerCompat.from(context)
        if (!settings.getBoolean("pref_toolbar_notification", false) || !settings.contains("current_forecast_temperature")) {
            manager.cancel(NOTIFICATION_ID)
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java)
                ?.createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW))
        }
        val temperature = settings.getFloat("current_forecast_temperature", 0f).toInt()
        manager.notify(
            NOTIFICATION_ID, NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_warning)
                .setContentTitle("$temperature°")
                .setOngoing(true)
                .build()
        )
    }
}

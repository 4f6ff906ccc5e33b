/*
 * Asks for POST_NOTIFICATIONS on Android 13 and later, at most once per caller-given interval, and
 * reports the outcome to analytics. The last prompt time is kept in settings under
 * notification_perm_prompted_at. requestNotificationPermission reads that time to throttle and
 * writes it just before launching. The launcher registered at construction hands the user's answer
 * to onPermissionResult, which overwrites the is_notifications_enabled property set when the
 * prompt was shown.
 */
package app.core

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import java.util.concurrent.TimeUnit
import timber.log.Timber

class NotificationPermissionHelper(private val activity: ComponentActivity) {
    /**
     * registerForActivityResult must run before the activity reaches STARTED, so the helper has to
     * be created early, such as in onCreate.
     */
    private val permissionLauncher = activity.registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ::onPermissionResult
    )

    private fun onPermissionResult(isGanted: Boolean) {
        Timber.d("onActivityResult: isGanted = [${isGanted}]")
        Analytics.setUserProperty(activity, "is_notifications_enabled", isGanted.toString())
        Analytics.logEvent(activity, "notification_permission_prompt", mapOf(
            "type" to if (isGanted) "granted" else "denied"
        ))
    }

    fun requestNotificationPermission(intervalInHours: Long) {
        if (
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Defaults to zero, so the first call passes the interval check.
            val permPromptedAt = getSettings(activity).getLong(
                "notification_perm_prompted_at",
                0L
            )
            val intervalMillis = TimeUnit.HOURS.toMillis(intervalInHours)
            // Example: with 24 hours the interval is 86,400,000 ms; if the last prompt was 10
            // hours ago, the check fails and the else branch runs.
            if (System.currentTimeMillis() - permPromptedAt >= intervalMillis) {
                try {
                    Timber.d("Trying to prompt for notification permission")
                    Analytics.setUserProperty(activity, "is_notifications_enabled", "false")

                    // Stored before launching, so a launch that throws still counts as a prompt
                    // and must wait a full interval.
                    getSettings(activity).putLong(
                        "notification_perm_prompted_at",
                        System.currentTimeMillis()
                    )
                    Analytics.logEvent(activity, "notification_permission_prompt", mapOf(
                        "type" to "shown"
                    ))

                    permissionLauncher.launch(
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                } catch (e: Exception) {
                    Timber.e(e, "ERROR prompting for notification permission")
                    Analytics.logException(
                        activity,
                        "notification_perm_error",
                        e
                    )
                }
            } else {
                // Still not granted: the prompt waits for its interval, and notifications stay off.
                Analytics.updateUserProperty(activity, "is_notifications_enabled", "false")
            }
        }
    }

    companion object
}

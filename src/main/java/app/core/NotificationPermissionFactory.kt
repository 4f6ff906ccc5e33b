/*
 * Wraps a context in a NotificationPermissionHelper; the context must be a ComponentActivity or
 * the cast throws.
 */
package app.core

import android.content.Context
import androidx.activity.ComponentActivity

class NotificationPermissionFactory {

    fun create(context: Context): NotificationPermissionHelper {
        return NotificationPermissionHelper(context as ComponentActivity)
    }
}

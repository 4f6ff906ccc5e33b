/*
 * Returns the intent it was given. If that intent is null, it returns the app's own launch intent,
 * with its package cleared and flags set to start a new task or reset the existing one, but only
 * when useLaunchIntent is set; otherwise it returns null.
 */
package app.core

import android.content.Context
import android.content.Intent

class IntentResolver(
    private val context: Context,
    private val intent: Intent?,
    private val useLaunchIntent: Boolean,
) {

    private fun getLaunchIntent(): Intent? {
        return if (!useLaunchIntent) null else
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
                setPackage(null)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            }
    }

    fun resolveIntent(): Intent? = intent ?: getLaunchIntent()

}

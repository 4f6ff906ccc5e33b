/*
 * Between startWatch and stopWatch, listens for the system's close-dialogs broadcast and calls the
 * listener only when its reason extra equals homekey. The watching flag turns repeated start or
 * stop calls into no-ops.
 */
package app.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/**
 * Reports presses of the Home key (the system closes its dialogs with reason "homekey") while
 * watching.
 */
class HomeWatcher(private val context: Context, private val listener: HomePressListener) {

    /**
     * True from registration until unregistration; it guards unregisterReceiver, which throws for
     * a receiver that is not registered.
     */
    private var watching = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getStringExtra(EXTRA_REASON) == REASON_HOME_KEY) {
                listener.onHomePressed()
            }
        }
    }

    fun startWatch() {
        if (!watching) {
            // The exported flag lets the receiver get this broadcast from senders outside the app,
            // such as the system.
            ContextCompat.registerReceiver(
                context, receiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS),
                ContextCompat.RECEIVER_EXPORTED
            )
            watching = true
        }
    }

    fun stopWatch() {
        if (watching) {
            context.unregisterReceiver(receiver)
            watching = false
        }
    }

    companion object {
        const val EXTRA_REASON = "reason"
        const val REASON_HOME_KEY = "homekey"
    }
}

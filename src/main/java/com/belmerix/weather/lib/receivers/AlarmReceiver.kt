package com.belmerix.weather.lib.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.belmerix.launcher3.service.EnticementNotification

/**
 * Receives the morning and evening alarms of earlier versions (NotificationScheduler cancels them)
 * and hands their action to EnticementNotification.
 */
class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        EnticementNotification.enqueue(context, Intent(context, EnticementNotification::class.java).setAction(intent.action))
    }
}

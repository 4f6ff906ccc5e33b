package com.belmerix.weather.lib.worker

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.belmerix.launcher3.service.EnticementNotification

/**
 * The daily evening run that NotificationScheduler enqueues: hands the evening action to
 * EnticementNotification, which fetches tomorrow's forecast and posts the evening notification.
 */
class EnticementEveningWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        EnticementNotification.enqueue(applicationContext,
            Intent(applicationContext, EnticementNotification::class.java)
                .setAction("com.belmerix.launcher3.action.NOTIFY_EVENING"))
        return Result.success()
    }
}

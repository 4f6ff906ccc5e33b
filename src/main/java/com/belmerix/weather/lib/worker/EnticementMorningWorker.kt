package com.belmerix.weather.lib.worker

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.belmerix.launcher3.service.EnticementNotification

/**
 * The daily morning run that NotificationScheduler enqueues: hands the morning action to
 * EnticementNotification, which fetches today's forecast and posts the morning notification.
 */
class EnticementMorningWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        EnticementNotification.enqueue(applicationContext,
            Intent(applicationContext, EnticementNotification::class.java)
                .setAction("com.belmerix.launcher3.action.NOTIFY_MORNING"))
        return Result.success()
    }
}

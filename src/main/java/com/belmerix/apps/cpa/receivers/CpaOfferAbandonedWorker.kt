package com.belmerix.apps.cpa.receivers

import android.content.Context
import android.content.pm.PackageManager
import androidx.work.ExistingWorkPolicy
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.core.Analytics
import app.core.CpasPreferences
import java.util.concurrent.TimeUnit

/**
 * Runs a while after an offer was clicked: when the offer's app is still not installed, the offer
 * counts as abandoned, is reported, and its saved target is dropped.
 */
class CpaOfferAbandonedWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val appId = inputData.getString(KEY_APP_ID) ?: return Result.failure()
        val installed = try {
            applicationContext.packageManager.getPackageInfo(appId, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        if (!installed && CpasPreferences.isInstalled(applicationContext, appId)) {
            CpasPreferences.removeInstalled(applicationContext, appId)
            Analytics.logEvent(applicationContext, "cpa_abandoned", mapOf("package_name" to appId))
        }
        return Result.success()
    }

    companion object {
        private const val KEY_APP_ID = "app_id"
        private const val DELAY_HOURS = 24L

        /** One check per app: a new click on the same offer starts its wait again. */
        fun schedule(context: Context, appId: String) {
            val request = OneTimeWorkRequest.Builder(CpaOfferAbandonedWorker::class.java)
                .setInitialDelay(DELAY_HOURS, TimeUnit.HOURS)
                .setInputData(Data.Builder().putString(KEY_APP_ID, appId).build())
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork("cpa_abandoned_$appId", ExistingWorkPolicy.REPLACE, request)
        }
    }
}

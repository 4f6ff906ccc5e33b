/*
 * Records seen forecast alerts and purges expired ones through the DAO on the disk executor, then
 * reports each outcome on the main thread. Callbacks are optional and skipped when null.
 */
package app.core

import com.belmerix.weather.lib.model.ForecastAlert
import com.belmerix.weather.lib.model.ForecastAlertStatus
import timber.log.Timber

class ForecastAlertStatusRepository(private val mAppExecutors: AppExecutors,
                                    private val mForecastAlertStatusDao: ForecastAlertStatusDao) {

    fun markAsSeen(alert: ForecastAlert, callback: ((success: Boolean)->Unit)?=null) {
        mAppExecutors.diskIO().execute {
            val rowId = mForecastAlertStatusDao.insert(ForecastAlertStatus.from(alert))
            Timber.d( "markAsSeen: marked alert ${alert.id} as seen, row id = [$rowId]")
            mAppExecutors.mainThread().execute {
                // A row id above zero counts as success; zero or below reports false.
                callback?.invoke(rowId > 0)
            }
        }
    }

    fun purgeExpired(callback: ((numberExpired: Int)->Unit)?=null) {
        mAppExecutors.diskIO().execute {
            // Expiry is stored in epoch milliseconds (the alert's end), so it is compared with now in milliseconds.
            val numDeleted = mForecastAlertStatusDao.deleteExpired(System.currentTimeMillis())
            Timber.d("purgeExpired: removed $numDeleted expired alert statuses")
            mAppExecutors.mainThread().execute {
                // Receives the deleted row count, which is zero when nothing had expired.
                callback?.invoke(numDeleted)
            }
        }
    }
}

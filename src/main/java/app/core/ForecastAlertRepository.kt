/*
 * Wraps the alert data access object so that its queries run on the diskIO executor and their
 * counts reach optional callbacks through the mainThread executor. Every callback method follows
 * the same path: query on diskIO, log, then post the count to mainThread. Observing alerts goes
 * through LiveData, and the first-unseen lookup goes through a suspend call; neither of these uses
 * the executors.
 */
package app.core

import androidx.lifecycle.LiveData
import com.belmerix.weather.lib.model.ForecastAlert
import timber.log.Timber

class ForecastAlertRepository(
    private val mAppExecutors: AppExecutors,
    private val mForecastAlertDao: AlertRepository
) {

    fun deleteAll(
        forecastLocationId: Long,
        onDeleted: ((count: Int) -> Unit)?
    ) {
        // Returns at once; the count comes from getActiveAlertCount for this location and reaches
        // onDeleted later, or is dropped if onDeleted is null.
        mAppExecutors.diskIO().execute {
            val count = mForecastAlertDao.getActiveAlertCount(forecastLocationId)

            Timber.d("deleteAll: deleted $count forecast alerts for location $forecastLocationId")

            mAppExecutors.mainThread().execute {
                onDeleted?.invoke(count)
            }
        }
    }

    fun getAllForForecastLocation(
        forecastLocationId: Long
    ): LiveData<List<ForecastAlert>> {
        Timber.d("getAllForForecastLocation: forecastLocationId = [$forecastLocationId]")
        return mForecastAlertDao.observeAlerts(forecastLocationId)
    }

    fun insertAll(
        alerts: List<ForecastAlert>,
        onInserted: ((count: Int) -> Unit)?
    ) {
        mAppExecutors.diskIO().execute {
            // The list is spread into a vararg array; the callback receives the size of the
            // returned rows, not the size of the input list.
            val rows = mForecastAlertDao.getAlertIds(
                *alerts.toTypedArray()
            )

            Timber.d("insertAll: inserted ${rows.size} forecast alerts")

            mAppExecutors.mainThread().execute {
                onInserted?.invoke(rows.size)
            }
        }
    }

    fun purgeExpired(
        onPurged: ((count: Int) -> Unit)?
    ) = with(mForecastAlertDao) {
        mAppExecutors.diskIO().execute {
            // The cutoff is now in milliseconds, the unit ForecastAlert stores date_end in.
            val count = getAlertCount(System.currentTimeMillis())

            Timber.d("purgeExpired: removed $count expired alerts")

            mAppExecutors.mainThread().execute {
                onPurged?.invoke(count)
            }
        }
    }

    suspend fun findFirstUnseenKtx(
        forecastLocationId: Long
    ): ForecastAlert? = with(mForecastAlertDao) {
        Timber.d("findFirstUnseenKtx: forecastLocationId = [$forecastLocationId]")
        fetchAlerts(forecastLocationId)
    }
}

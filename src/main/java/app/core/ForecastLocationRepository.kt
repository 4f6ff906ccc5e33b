/*
 * Wraps the forecast-location DAO. LiveData observers and the plain lookups pass straight through
 * to the DAO, while writes are posted to the disk executor. addLocation also returns to the main
 * thread afterwards, so its callback receives the stored row id.
 */
package app.core

import androidx.lifecycle.LiveData
import com.belmerix.weather.lib.model.ForecastLocation

class ForecastLocationRepository(
    private val mAppExecutors: AppExecutors,
    private val mForecastLocationDao: ForecastLocationDao
) {

    fun observeAll(): LiveData<List<ForecastLocation>> {
        return mForecastLocationDao.observeAll();
    }

    fun getLocations(): List<ForecastLocation> {
        // This query blocks the calling thread, unlike the write methods.
        return mForecastLocationDao.getAll();
    }

    fun saveLocation(forecastLocation: ForecastLocation) {
        // Returns before the insert has run, and the generated id is dropped; use addLocation when
        // the id is needed.
        mAppExecutors.diskIO().execute { mForecastLocationDao.insert(forecastLocation) }
    }

    fun addLocation(forecastLocation: ForecastLocation, callback: ((ForecastLocation) -> Unit)? = null) {
        mAppExecutors.diskIO().execute {
            val id = mForecastLocationDao.insert(forecastLocation)
            // The generated id is written into the same object before the callback gets it.
            forecastLocation.setId(id)
            // The callback runs on the main thread only after the insert has finished; with a null
            // callback, an empty task is still posted.
            mAppExecutors.mainThread().execute { callback?.invoke(forecastLocation) }
        }
    }

    /**
     * Fire-and-forget delete on the disk executor.
     */
    fun deleteLocation(forecastLocation: ForecastLocation) {
        mAppExecutors.diskIO().execute { mForecastLocationDao.delete(forecastLocation) }
    }

    fun observeLocation(id: Long): LiveData<ForecastLocation?> {
        return mForecastLocationDao.observeById(id)
    }

    suspend fun loadLocation(id: Long): ForecastLocation? {
        return mForecastLocationDao.loadById(id)    }

    fun getLocation(id: Long): ForecastLocation? {
        return  mForecastLocationDao.findById(id);
    }

    fun updateRange(start: Long, end: Long) {
        // start and end go to the DAO unchanged on the disk executor.
        mAppExecutors.diskIO().execute { mForecastLocationDao.updateUpdatedAt(start, end) }
    }
}

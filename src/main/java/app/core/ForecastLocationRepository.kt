package app.core

import androidx.lifecycle.LiveData
import com.belmerix.weather.lib.model.ForecastLocation

class ForecastLocationRepository(
    private val mAppExecutors: AppExecutors,
    private val mForecastLocationDao: ForecastLocationDao
) {

    fun getLocationsLiveData(): LiveData<List<ForecastLocation>> {
        return mForecastLocationDao.getLocationsLiveData();
    }

    /**
     * Queries synchronously on the caller's thread, unlike the save and update methods.
     */
    fun getLocations(): List<ForecastLocation> {
        return mForecastLocationDao.getLocations();
    }

    /**
     * Fire-and-forget insert on the disk executor; the caller is not told when it finishes.
     */
    fun saveLocation(forecastLocation: ForecastLocation) {
        mAppExecutors.diskIO().execute { mForecastLocationDao.insert(forecastLocation) }
    }

    /**
     * Inserts on the disk executor, stores the generated id on the same object, then runs callback
     * on the main thread.
     */
    fun addLocation(forecastLocation: ForecastLocation, callback: ((ForecastLocation) -> Unit)? = null) {
        mAppExecutors.diskIO().execute {
            val id = mForecastLocationDao.insertAndGetId(forecastLocation)
            forecastLocation.setId(id)
            mAppExecutors.mainThread().execute { callback?.invoke(forecastLocation) }
        }
    }

    fun observeLocation(id: Long): LiveData<ForecastLocation?> {
        return mForecastLocationDao.observeLocation(id)
    }

    suspend fun loadLocation(id: Long): ForecastLocation? {
        return mForecastLocationDao.loadLocation(id)    }

    fun getLocation(id: Long): ForecastLocation? {
        return  mForecastLocationDao.getLocation(id);
    }

    fun updateRange(start: Long, end: Long) {
        mAppExecutors.diskIO().execute { mForecastLocationDao.updateRange(start, end) }
    }
}

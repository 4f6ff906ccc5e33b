/*
 * Holds the id of the location being shown and exposes that location as LiveData from the
 * repository, switching to a fresh observation whenever the id changes.
 */
package com.belmerix.weather.lib.activity.extended

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.core.ForecastLocationRepository
import com.belmerix.weather.lib.model.ForecastLocation
import dagger.hilt.android.lifecycle.HiltViewModel
import app.core.AbsentLiveData
import javax.inject.Inject

@HiltViewModel
class ExtendedForecastViewModel @Inject constructor(
    private val mForecastLocationRepo: ForecastLocationRepository
) : ViewModel() {

    private val locationId: MutableLiveData<Long> = MutableLiveData()
    private val forecastLocation: LiveData<ForecastLocation?> = locationId.switchMap { l ->
        l?.let {
            mForecastLocationRepo.observeLocation(it)
        } ?: run{
            AbsentLiveData.create()
        }
    }

    fun getForecastLocation(): LiveData<ForecastLocation?> {
        return forecastLocation
    }

    fun setLocationId(locationId: Long) {
        // Setting the same id again is skipped, so setting 5 twice triggers only one switch and
        // one repository observation.
        if (this.locationId.value == null || this.locationId.value != locationId) {
            this.locationId.value = locationId
        }
    }
}

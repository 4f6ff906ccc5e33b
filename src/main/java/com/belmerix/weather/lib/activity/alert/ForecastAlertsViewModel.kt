package com.belmerix.weather.lib.activity.alert

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.belmerix.weather.lib.data.ForecastAlertRepo
import com.belmerix.weather.lib.data.ForecastAlertStatusRepo
import com.belmerix.weather.lib.model.ForecastAlert
import dagger.hilt.android.lifecycle.HiltViewModel
import util.AbsentLiveData
import javax.inject.Inject

@HiltViewModel
class ForecastAlertsViewModel @Inject constructor(
    private val mForecastAlertRepo: ForecastAlertRepo,
    private val mForecastAlertStatusRepo: ForecastAlertStatusRepo

) : ViewModel() {

    private val locationId: MutableLiveData<Long?> = MutableLiveData()

    /**
     * Each new id replaces the source. Updates from the previous location's query stop reaching
     * observers.
     */
    val alerts: LiveData<List<ForecastAlert>> = Transformations.switchMap(locationId) { location -> fetchAlerts(location) }

    fun setLocationId(locationId: Long) {
        // Skips an equal id, so a repeat call, e.g. after recreation, does not start a new query.
        if (this.locationId.value == null || this.locationId.value != locationId) {
            this.locationId.value = locationId
        }
    }

    fun markAlertsSeen(alerts: List<ForecastAlert>?) {
        if (!alerts.isNullOrEmpty()) {
            alerts.forEach {
                mForecastAlertStatusRepo.markSeen(it, null)
            }
        }
    }

    /**
     * A null id yields an absent source. Otherwise alerts of every severity are requested.
     */
    private fun fetchAlerts(locationId: Long?): LiveData<List<ForecastAlert>> =
        locationId?.let { mForecastAlertRepo.getAlerts(it, ForecastAlert.Severity.values()) } ?: AbsentLiveData.create()

}

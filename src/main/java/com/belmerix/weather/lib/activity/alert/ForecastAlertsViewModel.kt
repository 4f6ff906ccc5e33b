/*
 * Holds the selected forecast location id and exposes that location's stored alerts as LiveData,
 * switching sources whenever the id changes. It can also mark a list of alerts as seen.
 */
package com.belmerix.weather.lib.activity.alert

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.core.AbsentLiveData
import app.core.ForecastAlertRepository
import app.core.ForecastAlertStatusRepository
import com.belmerix.weather.lib.model.ForecastAlert
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ForecastAlertsViewModel @Inject constructor(
    private val mForecastAlertRepo: ForecastAlertRepository,
    private val mForecastAlertStatusRepo: ForecastAlertStatusRepository

) : ViewModel() {

    private val locationId: MutableLiveData<Long?> = MutableLiveData()

    val alerts: LiveData<List<ForecastAlert>> = locationId.switchMap { location -> fetchAlerts(location) }

    fun setLocationId(locationId: Long) {
        // Re-sending the same id, for example after the activity is recreated, leaves the value
        // unchanged and so avoids a new query.
        if (this.locationId.value == null || this.locationId.value != locationId) {
            this.locationId.value = locationId
        }
    }

    fun markAlertsSeen(alerts: List<ForecastAlert>?) {
        // A null or empty list causes no calls. Otherwise each alert gets its own call to the
        // status repository.
        if (!alerts.isNullOrEmpty()) {
            alerts.forEach {
                mForecastAlertStatusRepo.markAsSeen(it, null)
            }
        }
    }

    /**
     * A null id yields an absent source. Otherwise all of the location's stored alerts are requested.
     */
    private fun fetchAlerts(locationId: Long?): LiveData<List<ForecastAlert>> =
        locationId?.let { mForecastAlertRepo.getAllForForecastLocation(it) } ?: AbsentLiveData.create()

}

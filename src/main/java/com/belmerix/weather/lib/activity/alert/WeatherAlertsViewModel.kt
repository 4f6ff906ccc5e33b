/*
 * Gives a screen the location and its forecast alerts for one selected location id as LiveData.
 * Both streams are switchMapped from the single locationId source, so nothing is emitted until
 * setLocationId is called. Observing the alert stream marks every delivered alert as seen.
 */
package com.belmerix.weather.lib.activity.alert

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import app.core.AbsentLiveData
import app.core.ForecastAlertRepository
import app.core.ForecastAlertStatusRepository
import app.core.ForecastLocationRepository

import com.belmerix.weather.lib.model.ForecastAlert
import com.belmerix.weather.lib.model.ForecastLocation

class WeatherAlertsViewModel(private val forecastLocationRepo: ForecastLocationRepository,
                             private val forecastAlertRepo: ForecastAlertRepository,
                             private val forecastAlertStatusRepo: ForecastAlertStatusRepository) : ViewModel() {

    private val locationId: MutableLiveData<Long> = MutableLiveData()

    /**
     * A null id is sent to observeLocation as -1.
     */
    val forecastLocation: LiveData<ForecastLocation?> = locationId.switchMap { id -> forecastLocationRepo.observeLocation(id ?: -1) }

    val forecastAlerts: LiveData<out List<ForecastAlert>?> = locationId.switchMap {
        if (it != null)
            // apply hands the repository's list on unchanged, so marking each alert seen is a side
            // effect of every emission while observed.
            forecastAlertRepo.getAllForForecastLocation(it).map { it.apply {
                forEach { forecastAlertStatusRepo.markAsSeen(it, null) }
            } }
        else AbsentLiveData.create()
    }

    /**
     * Assigning only on a change keeps both switchMaps from re-subscribing, which would emit again
     * and repeat the markAsSeen calls.
     */
    fun setLocationId(id: Long) {
        val oldValue = this.locationId.value
        if (oldValue == null || oldValue != id)
            this.locationId.value = id
    }
}

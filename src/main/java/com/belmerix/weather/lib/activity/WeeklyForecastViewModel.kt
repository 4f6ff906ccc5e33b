/*
 * Turns a location id into that saved location and a row for each of its forecast days. Setting
 * the id switches forecastLocation to the repository's observed record, and every update of that
 * record rebuilds dailyItems.
 */
package com.belmerix.weather.lib.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.core.DailyForecastItem
import app.core.ForecastLocationRepository
import com.belmerix.weather.lib.model.ForecastLocation
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The weekly forecast of one saved location: the location and a row for each day of its stored
 * forecast.
 */
@HiltViewModel
class WeeklyForecastViewModel @Inject constructor(
    private val forecastLocationRepository: ForecastLocationRepository
) : ViewModel() {

    private val locationId = MutableLiveData<Long>()

    val forecastLocation: LiveData<ForecastLocation?> =
        locationId.switchMap { forecastLocationRepository.observeLocation(it) }

    val dailyItems: LiveData<List<DailyForecastItem>> = forecastLocation.map { location ->
        location?.forecast?.dailyList.orEmpty().filterNotNull().mapIndexed { index, day -> DailyForecastItem(day, index) }
    }

    fun setLocationId(id: Long) {
        locationId.value = id
    }
}

package com.belmerix.weather.lib.appwidget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.ForecastLocationRepository
import com.belmerix.weather.lib.model.ForecastLocation
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The saved locations a widget can show, and the insert of a newly picked one.
 */
@HiltViewModel
class WeatherConfigViewModel @Inject constructor(
    private val repository: ForecastLocationRepository
) : ViewModel() {

    fun getLocations(): LiveData<List<ForecastLocation>> = repository.observeAll()

    /**
     * Stores the location and gives its row id once the insert is done.
     */
    fun insertLocation(location: ForecastLocation): LiveData<Long> =
        MutableLiveData<Long>().also { data -> repository.addLocation(location) { data.value = it.id } }
}

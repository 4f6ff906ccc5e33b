package com.belmerix.weather.lib.activity

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.core.ForecastLocationRepository
import app.core.WeatherPrefs
import com.belmerix.weather.api.WeatherApis
import com.belmerix.weather.api.model.HurricaneResponse
import com.belmerix.weather.lib.model.ForecastLocation
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The saved locations, the selected one and its forecast, shared by the forecast screen and its tabs.
 */
@HiltViewModel
class CustomContentViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: ForecastLocationRepository,
    private val weatherApis: WeatherApis
) : ViewModel() {

    val locations: LiveData<List<ForecastLocation>> = repository.observeAll()

    private val selected = MutableLiveData<ForecastLocation?>()

    /** The selected location, refreshed whenever its stored row changes. */
    val forecastLocation: LiveData<ForecastLocation?> = selected

    /** The selected location's stored forecast as JSON; null while it has none. */
    val forecastJson: LiveData<String?> = selected.map { it?.forecast?.let { forecast -> Gson().toJson(forecast) } }

    val hurricane = MutableLiveData<HurricaneResponse.Hurricane?>()

    private val locationsObserver = Observer<List<ForecastLocation>?> { list ->
        val current = selected.value
        list?.firstOrNull { it.id == current?.id }?.let { if (it != current) selected.value = it }
    }

    init {
        locations.observeForever(locationsObserver)
    }

    fun setSelectedLocation(location: ForecastLocation) {
        selected.value = location
    }

    fun addLocation(location: ForecastLocation, callback: (ForecastLocation) -> Unit) {
        repository.addLocation(location, callback)
    }

    fun deleteLocation(location: ForecastLocation) {
        repository.deleteLocation(location)
    }

    /** Fetches the location's forecast in the units set and stores it with the location. */
    fun refreshForecast(location: ForecastLocation) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = weatherApis.getOneCallForecast(location.lat, location.lon, WeatherPrefs.getUnit(context))
                val forecast = response.body()
                if (response.isSuccessful && forecast != null) {
                    location.forecast = forecast
                    repository.saveLocation(location)
                }
            } catch (e: Exception) {
                Timber.e(e, "refreshForecast")
            }
        }
    }

    override fun onCleared() {
        locations.removeObserver(locationsObserver)
    }
}

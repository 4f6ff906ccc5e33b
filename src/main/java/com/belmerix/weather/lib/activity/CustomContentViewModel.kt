package com.belmerix.weather.lib.activity

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.core.ForecastLocationRepository
import com.belmerix.weather.api.WeatherApis
import com.belmerix.weather.api.model.HurricaneResponse
import com.belmerix.weather.api.model.WeatherAlert
import com.belmerix.weather.lib.model.ForecastLocation
import com.google.gson.Gson
import java.util.Calendar
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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

    /** The selected location's weather alerts from the weather server; empty when it has none or none could be had. */
    val alerts: LiveData<List<WeatherAlert>> = selected.switchMap { location ->
        liveData(Dispatchers.IO) {
            emit(location?.let { runCatching { weatherApis.getAlerts(it.lat, it.lon).body()?.alerts }.getOrNull() }.orEmpty())
        }
    }

    val alertCount: LiveData<Int> = alerts.map { it.size }

    private val stormsResult = MutableLiveData<Result<List<HurricaneResponse.Hurricane>?>>()

    /** Last season's storms (the season WeatherStormsViewModel shows too), nearest to the asked place first. */
    val storms: LiveData<Result<List<HurricaneResponse.Hurricane>?>> = stormsResult

    private val locationsObserver = Observer<List<ForecastLocation>?> { list ->
        val current = selected.value
        list?.firstOrNull { it.id == current?.id }?.let { if (it != current) selected.value = it }
    }

    init {
        locations.observeForever(locationsObserver)
    }

    fun setSelectedLocation(location: ForecastLocation) {
        selected.value = location
        fetchStorms(location.lat, location.lon)
    }

    fun fetchStorms(lat: Double, lon: Double) {
        viewModelScope.launch(Dispatchers.IO) {
            stormsResult.postValue(runCatching {
                weatherApis.getHurricaneInfo(false, Calendar.getInstance().get(Calendar.YEAR) - 1).body()?.hurricanes
                    ?.sortedBy { storm -> storm.currentPosition?.loc?.let { loc -> loc.lat?.let { stormLat -> loc.long?.let { distance(lat, lon, stormLat, it) } } } ?: Double.MAX_VALUE }
            })
        }
    }

    /** Squared degrees apart, longitude scaled by the latitude's cosine: enough to order places by distance. */
    private fun distance(lat: Double, lon: Double, lat2: Double, lon2: Double): Double {
        val dLon = (lon2 - lon) * Math.cos(Math.toRadians(lat))
        return (lat2 - lat) * (lat2 - lat) + dLon * dLon
    }

    fun addLocation(location: ForecastLocation, callback: (ForecastLocation) -> Unit) {
        repository.addLocation(location, callback)
    }

    fun deleteLocation(location: ForecastLocation) {
        repository.deleteLocation(location)
    }

    override fun onCleared() {
        locations.removeObserver(locationsObserver)
    }
}

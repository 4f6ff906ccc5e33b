/*
 * Coordinates passed to updateLocation flow into selectedLatLng, and forecast switches to a new
 * IO-dispatched liveData that fetches a one-call forecast for them. The response is wrapped in a
 * Result, so network or parsing failures reach observers as values rather than as thrown
 * exceptions. addForecastLocation works on its own: each call returns a new LiveData that inserts
 * into the DAO on the Default dispatcher and emits that insert's Result.
 */
package com.belmerix.weather.lib.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import com.google.android.gms.maps.model.LatLng
import com.belmerix.weather.api.WeatherApis
import com.belmerix.weather.api.model.OneCallForecast
import com.belmerix.weather.lib.model.ForecastLocation

import app.core.AbsentLiveData
import app.core.ApiResponse
import app.core.ForecastLocationDao

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

@HiltViewModel
class LocationPreviewViewModel @Inject constructor(
    private val forecastLocationDao: ForecastLocationDao,
    weatherApis: WeatherApis
) : ViewModel() {

    private val selectedLatLng = MutableLiveData<LatLng>()

    /**
     * Kept next to selectedLatLng because postValue applies the value later on the main thread,
     * while this field records the latest request at once for the duplicate check.
     */
    private var requestedLatLng: LatLng? = null

    /**
     * switchMap drops the previous source when a new coordinate arrives, so observers only see the
     * response for the latest location. A null value maps to AbsentLiveData instead of starting a
     * fetch.
     */
    val forecast: LiveData<kotlin.Result<ApiResponse<OneCallForecast>>> =
        selectedLatLng.switchMap {
            it?.run {
                return@run liveData(Dispatchers.IO) {
                    emit(
                        kotlin.runCatching {
                            ApiResponse.create(weatherApis.getOneCallForecast(
                                this@run.latitude,
                                this@run.longitude
                            ))
                        })
                }
            } ?: AbsentLiveData.create()
        }

    fun addForecastLocation(forecastLocation: ForecastLocation):
            LiveData<kotlin.Result<Long>> {
        return liveData(Dispatchers.Default) {
            emit(kotlin.runCatching {
                forecastLocationDao.insert(forecastLocation)
            })
        }
    }

    fun updateLocation(latitude: Double, longitude: Double) {
        val latLng = LatLng(latitude, longitude)
        // Coordinates equal to the last requested value are not posted again, so the same forecast is not
        // refetched.
        if (requestedLatLng != latLng) {
            requestedLatLng = latLng
            selectedLatLng.postValue(latLng)
        }
    }
}

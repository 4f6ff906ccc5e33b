/*
 * Fetches web camera lists either for a map bounding box or around one point. Each call returns a
 * new LiveData whose coroutine runs on the IO dispatcher, builds a relative URL, calls WebCamsApi
 * and emits one ApiResponse. An IOException becomes an ApiErrorResponse carrying the exception
 * text, so observers see success and failure through the same type.
 */
package com.belmerix.weather.lib.activity.cam

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.belmerix.weather.lib.activity.cam.model.WebCamsResponse

import app.core.ApiErrorResponse
import app.core.ApiResponse

import kotlinx.coroutines.Dispatchers

import java.io.IOException

class WebCamsViewModel(application: Application) : AndroidViewModel(application) {
    fun getBboxWebCams(
        neLat: Double,
        neLon: Double,
        swLat: Double,
        swLon: Double,
        zoom: Float
    ): LiveData<ApiResponse<WebCamsResponse>> {
        // The block runs once an observer becomes active, and it emits a single value.
        return liveData(Dispatchers.IO) {
            val api: WebCamsApi.Api = WebCamsApi.get(getApplication<Application>())
            // Numbers use Kotlin's default text form, northeast corner first. For example, neLat
            // 41.0, neLon -73.5, swLat 40.5, swLon -74.2 and zoom 9.0 give
            // "webcams/map/41.0,-73.5,40.5,-74.2,9.0?lang=en&show=…", with the show list
            // percent-encoded.
            val url =
                "webcams/map/" + neLat + "," + neLon + "," + swLat + "," + swLon + "," + zoom + "?lang=en&show=webcams%3Aimage%2Clocation%2Curl%2Cplayer"
            // a request that fails to reach the server is a failed answer too
            val response: ApiResponse<WebCamsResponse> =
                try { ApiResponse.create(api.getBboxWebCams(url)) } catch (e: IOException) { ApiErrorResponse(e.toString()) }
            emit(response)
        }
    }

    fun getNearbyWebCams(lat: Double, lon: Double): LiveData<ApiResponse<WebCamsResponse>> {
        return liveData(Dispatchers.IO) {
            val api: WebCamsApi.Api = WebCamsApi.get(getApplication<Application>())
            // For example, lat 40.7 and lon -74.0 give
            // "webcams/list/nearby=40.7,-74.0,50?lang=en&show=…".
            val url =
                "webcams/list/nearby=" + lat + "," + lon + ",50" + "?lang=en&show=webcams%3Aimage%2Clocation%2Curl%2Cplayer"
            val response: ApiResponse<WebCamsResponse> =
                try { ApiResponse.create(api.getNearbyWebCams(url)) } catch (e: IOException) { ApiErrorResponse(e.toString()) }
            emit(response)
        }
    }
}

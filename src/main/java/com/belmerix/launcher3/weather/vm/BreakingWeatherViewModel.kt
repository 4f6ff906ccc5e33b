/*
 * Hilt-injected view model that builds a REST client once and exposes one call fetching a page of
 * breaking-weather data as LiveData. The client starts from the app-wide HTTP client for the
 * application context, adds four interceptors, then registers a LiveData call adapter and a
 * response converter before creating the WeatherApi proxy.
 */
package com.belmerix.launcher3.weather.vm

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.belmerix.launcher3.app.HttpClientInitializer

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import lib.ApiResponse
import lib.DefaultInterceptor
import lib.LiveDataAdapterFactory
import lib.AppInterceptor
import lib.RequestInterceptor
import lib.QueryParam
import lib.HttpGet
import lib.RestClient
import lib.BreakingWeather
import lib.ResponseConverterFactory
import lib.ClientInterceptor

@HiltViewModel
class BreakingWeatherViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context
) : ViewModel() {

    /**
     * Built when the view model is created, so this client lives as long as the view model.
     */
    private val weatherApi: WeatherApi = RestClient.Builder()
        .baseUrl("https://content.example/")
        .client(
            HttpClientInitializer.client(appContext)
                .newBuilder()
                .addInterceptor(ClientInterceptor(appContext))
                .addInterceptor(AppInterceptor(appContext))
                .addInterceptor(RequestInterceptor(appContext))
                .addInterceptor(DefaultInterceptor())
                .build()
        )
        .addCallAdapterFactory(LiveDataAdapterFactory())
        .addConverterFactory(ResponseConverterFactory.create())
        .build()
        .create(WeatherApi::class.java)


    interface WeatherApi {

        // The page size is fixed at 25 in the path, and pageNo and screenName are added as further
        // query parameters.
        @HttpGet("api/breakingweather?pageSize=25")
        fun fetchBreakingWeather(@QueryParam("pageNo") pageNo: Int,
                                 @QueryParam("screenName") screenName: String): LiveData<ApiResponse<BreakingWeather>>
    }

    /**
     * This takes screenName before pageNo, the reverse of the interface, and reorders the
     * arguments when it calls the API.
     */
    fun loadBreakingWeather(screenName: String, pageNo: Int): LiveData<ApiResponse<BreakingWeather>> {
        return weatherApi.fetchBreakingWeather(pageNo, screenName)
    }
}

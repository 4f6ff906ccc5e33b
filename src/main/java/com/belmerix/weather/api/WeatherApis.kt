package com.belmerix.weather.api

import com.belmerix.launcher3.api.weather.model.AlertsResponse
import com.belmerix.weather.api.model.AirPollutionData
import com.belmerix.weather.api.model.HurricaneResponse
import com.belmerix.weather.api.model.OneCallForecast
import net.aksingh.owmjapis.core.OWM
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The weather server's endpoints (Retrofit, suspending). Its base URL is the string resource
 * api_base_url.
 */
interface WeatherApis {

    /**
     * Current conditions, minutely, hourly and daily forecast and alerts of the nearest place, in
     * the given units (imperial unless told).
     */
    @GET("data/2.5/onecall")
    suspend fun getOneCallForecast(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("units") units: OWM.Unit = OWM.Unit.IMPERIAL
    ): Response<OneCallForecast>

    @GET("data/2.5/air_pollution")
    suspend fun getAirPollution(@Query("lat") lat: Double, @Query("lon") lon: Double): Response<AirPollutionData>

    /**
     * The storms of a season; active = true keeps only those still active.
     */
    @GET("hurricanes")
    suspend fun getHurricaneInfo(@Query("active") active: Boolean, @Query("year") year: Int): Response<HurricaneResponse>

    /**
     * The weather alerts of the nearest place, dates in epoch milliseconds.
     */
    @GET("alerts")
    suspend fun getAlerts(@Query("lat") lat: Double, @Query("lon") lon: Double): Response<AlertsResponse>
}

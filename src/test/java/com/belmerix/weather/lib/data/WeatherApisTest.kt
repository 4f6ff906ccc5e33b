/*
 * Checks what WeatherApis, built by WeatherApiModule, returns from StubServer, which connect
 * starts before each test. The tests cover the one-call forecast for several coordinates and
 * units, its conversion into OpenWeatherMapResponse, the error for a NaN coordinate, and the
 * air-quality and hurricane endpoints. Every expected number is a property of StubServer's
 * answers. Tests that call suspend functions wrap their whole body in runBlocking.
 */
package com.belmerix.weather.lib.data

import org.robolectric.RuntimeEnvironment
import app.core.ApiErrorResponse
import app.core.ApiResponse
import com.belmerix.launcher3.api.weather.model.OpenWeatherMapResponse
import com.belmerix.weather.api.WeatherApis
import com.home.weather.radar.StubServer
import kotlinx.coroutines.runBlocking
import net.aksingh.owmjapis.core.OWM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Forecasts, air quality and storms fetched from the stand-in server through WeatherApis. */
@RunWith(RobolectricTestRunner::class)
class WeatherApisTest {
    private lateinit var apis: WeatherApis

    @Before
    fun connect() {
        StubServer.start()
        apis = WeatherApiModule.provideWeatherApis(RuntimeEnvironment.getApplication())
    }

    @Test
    fun forecastIsParsedIntoTheModels() = runBlocking {
        val forecast = apis.getOneCallForecast(48.86, 2.35, OWM.Unit.METRIC).body()!!

        // The offset is in seconds, so 3600 means one hour ahead of UTC for the Paris coordinates.
        assertEquals(3600, forecast.timezoneOffset)
        assertEquals(803, forecast.currentData!!.weatherList!![0].conditionId)
        assertEquals(48, forecast.hourlyList!!.size)
        assertEquals(60, forecast.minutelyList!!.size)
        val today = forecast.dailyList!![0]
        // The forecast's first two days must be in date order, and today's minimum must not exceed
        // its maximum.
        assertTrue(today.tempData!!.tempMin!! <= today.tempData!!.tempMax!!)
        assertTrue(today.dateTime!!.before(forecast.dailyList!![1].dateTime))
    }

    @Test
    fun unitsAndNearestPlaceShapeTheAnswer() = runBlocking {
        val metric = apis.getOneCallForecast(25.9, -80.0, OWM.Unit.METRIC).body()!!
        // With no unit argument the answer is imperial, as the conversions below check. For
        // example, 20 °C × 9/5 + 32 = 68 °F, and a wind of 10 m/s × 2.23694 = 22.37 mph, each
        // within 0.05.
        val imperial = apis.getOneCallForecast(25.9, -80.0).body()!!
        val celsius = metric.hourlyList!![1].temp!!
        assertEquals(celsius * 9 / 5 + 32, imperial.hourlyList!![1].temp!!, 0.05)
        assertEquals(metric.hourlyList!![1].windSpeed!! * 2.23694, imperial.hourlyList!![1].windSpeed!!, 0.05)
        // near Miami: its alerts and rain come with the forecast; Paris has none
        assertEquals(-18000, metric.timezoneOffset)
        assertEquals(2, metric.alertsList!!.size)
        assertTrue(metric.minutelyList!!.all { it.precipitation!! > 0 })
        // For Paris the alerts list is absent (null), not an empty list.
        assertEquals(null, apis.getOneCallForecast(48.86, 2.35).body()!!.alertsList)
    }

    @Test
    fun forecastConvertsToTheUnifiedShapeOfTheForecastScreens() = runBlocking {
        val forecast = apis.getOneCallForecast(25.8, -80.2, OWM.Unit.METRIC).body()!!
        // Only the one-call forecast is passed in. The unified response builds its current, daily
        // and hourly parts from it.
        val unified = OpenWeatherMapResponse(null, forecast)

        assertEquals(forecast.currentData!!.temp, unified.currentWeather!!.mainData!!.temp)
        assertEquals(8, unified.dailyWeatherForecast!!.dataList!!.size)
        val hour = unified.hourlyWeatherForecast!!.dataList!![1]
        assertEquals(forecast.hourlyList!![1].rainData!!.precipVol1h, hour.rainData!!.precipVol1h)
        assertEquals(forecast.hourlyList!![1].dateTime, hour.dateTime)
    }

    @Test
    fun missingCoordinatesAreAnError() {
        // A NaN latitude gives an unsuccessful response rather than a thrown exception, and
        // ApiResponse.create maps it to an error response.
        val response = runBlocking { apis.getOneCallForecast(Double.NaN, 2.0) }
        assertFalse(response.isSuccessful)
        assertTrue(ApiResponse.create(response) is ApiErrorResponse)
    }

    @Test
    fun airQualityAndStormsOfTheSeason() = runBlocking {
        assertEquals(2L, apis.getAirPollution(51.4, 0.1).body()!!.list!![0].main!!.aqi)

        // The first argument narrows the 2025 season to active storms: both named storms in the
        // full season, only Melissa among the active ones.
        val all = apis.getHurricaneInfo(false, 2025).body()!!.hurricanes!!
        val active = apis.getHurricaneInfo(true, 2025).body()!!.hurricanes!!
        assertEquals(listOf("Erin", "Melissa"), all.map { it.name })
        assertEquals(listOf("Melissa"), active.map { it.name })
        val cone = active[0].errorCones!!.coordinates!![0]
        // The cone's first ring is closed, its first coordinate repeated as its last.
        assertEquals(cone.first(), cone.last())
        // A season with no storms gives an empty list, not null.
        assertTrue(apis.getHurricaneInfo(false, 1990).body()!!.hurricanes!!.isEmpty())
    }
}

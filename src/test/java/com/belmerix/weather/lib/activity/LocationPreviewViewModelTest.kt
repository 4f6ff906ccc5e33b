/*
 * Drives LocationPreviewViewModel against StubServer and the app's forecast-location database: it
 * previews a point, reads back the forecast, then saves a place with that forecast and checks the
 * stored row. awaitValue() observes each LiveData and idles the main looper in rounds until a
 * value arrives.
 */
package com.belmerix.weather.lib.activity

import android.os.Looper
import androidx.lifecycle.LiveData
import app.core.ApiSuccessResponse
import com.belmerix.weather.lib.data.DatabaseModule
import com.belmerix.weather.lib.data.WeatherApiModule
import com.belmerix.weather.lib.model.ForecastLocation
import com.home.weather.radar.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/** A place is previewed with its forecast from the server, then saved. */
@RunWith(RobolectricTestRunner::class)
class LocationPreviewViewModelTest {

    private fun <T> LiveData<T>.awaitValue(): T {
        // An empty forever-observer makes the LiveData active so its source starts producing; it
        // is never removed.
        observeForever { }
        // 300 rounds of 20 ms sleep bound the wait to about six seconds plus idling time; a null
        // value counts as none.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value")
    }

    @Test
    fun previewedPlaceIsSavedWithItsForecast() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        val dao = DatabaseModule.provideForecastLocationDatabase(app).forecastLocationDao()
        val viewModel = LocationPreviewViewModel(dao, WeatherApiModule.provideWeatherApis(app))

        // The coordinates given here start the forecast fetch read from viewModel.forecast below.
        viewModel.updateLocation(35.7, 139.7)
        val forecast = (viewModel.forecast.awaitValue().getOrThrow() as ApiSuccessResponse).body
        assertEquals(32400, forecast.timezoneOffset)

        // Id 0 lets the database assign the id returned by addForecastLocation.
        val tokyo = ForecastLocation(0, "Tokyo", 35.7, 139.7, null, forecast, null, 0, true)
        val id = viewModel.addForecastLocation(tokyo).awaitValue().getOrThrow()
        // The DAO read runs on its own thread, off the test thread; get() blocks until it returns.
        val stored = Executors.newSingleThreadExecutor().submit<ForecastLocation?> { dao.findById(id) }.get()!!
        assertEquals("Tokyo", stored.name)
        // Matching day counts show that the forecast was stored together with the place.
        assertEquals(forecast.dailyList!!.size, stored.forecast!!.dailyList!!.size)
    }
}

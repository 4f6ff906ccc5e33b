/*
 * Checks that locations and forecast alerts written through the repositories come back from the
 * database built by DatabaseModule. Each test gets a newly opened database and closes it
 * afterwards. Repository calls that answer through a callback are driven by await, which idles the
 * main looper until the callback has fired. Blocking reads go through offMain on another thread,
 * and the suspend query findFirstUnseenKtx runs under runBlocking. The first two tests fetch real
 * answers from StubServer through WeatherApiModule, so StubServer.start comes before each of those
 * fetches.
 */
package com.belmerix.weather.lib.data

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.core.AppExecutors
import app.core.ForecastAlertRepository
import app.core.ForecastAlertStatusRepository
import app.core.ForecastLocationRepository
import com.belmerix.weather.lib.model.ForecastAlert
import com.belmerix.weather.lib.model.ForecastLocation
import com.home.weather.radar.StubServer
import kotlinx.coroutines.runBlocking
import net.aksingh.owmjapis.core.OWM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/** Saved locations and their alerts, stored through the repositories over the app's database. */
@RunWith(RobolectricTestRunner::class)
class SavedLocationsTest {
    private lateinit var database: ForecastLocationDatabase
    /**
     * JUnit builds a new test instance for each test, so each test gets its own AppExecutors.
     */
    private val executors = AppExecutors()

    @Before
    fun openDatabase() {
        // Robolectric gives each test a new application, so each test opens its own database here.
        database = DatabaseModule.provideForecastLocationDatabase(RuntimeEnvironment.getApplication())
    }

    @After
    fun closeDatabase() = database.close()

    /** Runs the main looper until the repository's callback has delivered a value. */
    private fun <T> await(start: ((T) -> Unit) -> Unit): T {
        // The UNSET sentinel marks "no answer yet" instead of null. A callback that delivers null
        // therefore still ends the wait.
        var result: Any? = UNSET
        start { result = it }
        // The loop runs at most 200 rounds with a 20 ms sleep in each, so it waits about 4 s
        // before giving up. On timeout, the UNSET sentinel is what gets returned.
        for (i in 0 until 200) {
            // Idling runs the tasks already posted to the main looper, so a callback posted there
            // runs on this thread. The sleep gives background work time to post it.
            shadowOf(Looper.getMainLooper()).idle()
            // The comparison is by identity, so no value the callback could deliver is ever
            // mistaken for UNSET.
            if (result !== UNSET) break
            Thread.sleep(20)
        }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /** Room refuses blocking queries on the main thread, as the app's callers run them off it. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun addedLocationIsStoredWithItsForecastAndReadBack() {
        StubServer.start()
        val forecast = runBlocking {
            WeatherApiModule.provideWeatherApis(RuntimeEnvironment.getApplication())
                .getOneCallForecast(51.5, -0.12, OWM.Unit.METRIC).body()
        }
        val repository = ForecastLocationRepository(executors, database.forecastLocationDao())
        // The location is passed in with id 0. The test takes the real id from the location that
        // the callback delivers.
        val london = ForecastLocation(0, "London", 51.5, -0.12, arrayListOf("London", "England"), forecast, null, 0, true)

        val added = await<ForecastLocation> { repository.addLocation(london, it) }

        val stored = offMain { repository.getLocation(added.id) }!!
        assertEquals(listOf("London"), offMain { repository.getLocations() }.map { it.name })
        assertEquals(arrayListOf("London", "England"), stored.geocode)
        // This compares hourly entry 3 before and after storage, so the stored forecast must keep
        // at least four hourly entries.
        assertEquals(forecast!!.hourlyList!![3].temp, stored.forecast!!.hourlyList!![3].temp)
        // The expected description is the one StubServer returns for these coordinates.
        assertEquals("light rain", stored.forecast!!.currentData!!.weatherList!![0].moreInfo)

        // The row is deleted through the DAO directly. getLocation must then return null for an id
        // that is no longer stored.
        offMain { database.forecastLocationDao().delete(stored) }
        assertNull(offMain { repository.getLocation(added.id) })
    }

    @Test
    fun firstUnseenAlertIsTheLatestOneNotMarkedSeen() {
        StubServer.start()
        val miami = runBlocking {
            WeatherApiModule.provideWeatherApis(RuntimeEnvironment.getApplication())
                .getOneCallForecast(25.76, -80.19).body()!!
        }
        // Every alert is tied to location 7 and numbered 1, 2, … in list order, so the two Miami
        // alerts get distinct ids.
        val alerts = miami.alertsList!!.mapIndexed { i, alert -> ForecastAlert.from(7, alert).copy(id = i + 1L) }
        val alertRepository = ForecastAlertRepository(executors, database.forecastAlertDao())
        val statusRepository = ForecastAlertStatusRepository(executors, database.forecastAlertStatusDao())

        // The insert callback reports how many rows were written, which here equals the two Miami
        // alerts.
        assertEquals(2, await<Int> { alertRepository.insertAll(alerts, it) })
        // The alert with the greatest dateStart is expected to be the first unseen one.
        val latest = alerts.maxByOrNull { it.dateStart!! }!!
        assertEquals(latest.event, runBlocking { alertRepository.findFirstUnseenKtx(7) }!!.event)

        assertEquals(true, await<Boolean> { statusRepository.markAsSeen(latest, it) })
        val next = runBlocking { alertRepository.findFirstUnseenKtx(7) }
        assertNotNull(next)
        // There are only two alerts, so once the latest is seen, the first unseen alert must be
        // the other one.
        assertEquals(alerts.first { it != latest }.event, next!!.event)
        // Location 8 has no alerts at all, so the query gives null.
        assertNull(runBlocking { alertRepository.findFirstUnseenKtx(8) })
    }

    @Test
    fun purgeRemovesOnlyEndedAlerts() {
        val now = System.currentTimeMillis()
        // Both of ended's times lie before now, two hours and one minute back. Running's second
        // time lies one hour ahead.
        val ended = ForecastAlert(7, 1, now - 7_200_000, now - 60_000, "Heat Advisory")
        val running = ForecastAlert(7, 2, now - 60_000, now + 3_600_000, "Wind Advisory")
        val alertRepository = ForecastAlertRepository(executors, database.forecastAlertDao())
        val statusRepository = ForecastAlertStatusRepository(executors, database.forecastAlertStatusDao())
        await<Int> { alertRepository.insertAll(listOf(ended, running), it) }
        // Marking ended as seen gives the status table one row that belongs to the alert which is
        // about to be purged.
        await<Boolean> { statusRepository.markAsSeen(ended, it) }

        // Only ended is purged here. Its seen status is then the single status row removed below.
        assertEquals(1, await<Int> { alertRepository.purgeExpired(it) })
        assertEquals(1, await<Int> { statusRepository.purgeExpired(it) })
        // After the purge, running is the only alert left for location 7, and it is unseen.
        assertEquals("Wind Advisory", runBlocking { alertRepository.findFirstUnseenKtx(7) }!!.event)
    }

    private companion object {
        /**
         * A private object that no callback can return, used as the "not yet delivered" marker in
         * await.
         */
        val UNSET = Any()
    }
}

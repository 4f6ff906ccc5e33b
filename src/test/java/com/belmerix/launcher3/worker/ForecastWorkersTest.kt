package com.belmerix.launcher3.worker

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.location.Location
import android.location.LocationManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.core.WeatherPrefs
import com.belmerix.launcher3.settings.Settings
import com.belmerix.weather.lib.activity.CustomContentActivity
import com.belmerix.weather.lib.model.ForecastLocation
import com.home.weather.radar.MainLooper
import com.home.weather.radar.MainLooper.until
import com.home.weather.radar.StubServer
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/** The forecast sync and the alert check, run by WorkManager's test driver as the app schedules them. */
@RunWith(RobolectricTestRunner::class)
class ForecastWorkersTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val stores = EntryPointAccessors.fromApplication(app, ForecastSyncWorker.SyncEntryPoint::class.java)
    private lateinit var workManager: WorkManager

    @Before
    fun start() {
        StubServer.start()
        MainLooper.freshWorkManager()
        workManager = WorkManager.getInstance(app)
    }

    /** A location saved without a forecast yet. */
    private fun save(name: String, lat: Double, lon: Double): ForecastLocation {
        val location = ForecastLocation(0, name, lat, lon, null, null, null, 0, true)
        stores.forecastLocationRepository().addLocation(location)
        until { location.id != 0L }
        return location
    }

    /** Room refuses blocking queries on the main thread, as the app's callers run them off it. */
    private fun stored(id: Long) = Executors.newSingleThreadExecutor().submit<ForecastLocation?> {
        stores.forecastLocationRepository().getLocation(id)
    }.get()

    private fun work(name: String) = workManager.getWorkInfosForUniqueWork(name).get()

    /** Queues an alert check the app's way and lets its delay pass. */
    private fun runAlertCheck() {
        ForecastAlertWorker.scheduleAlertCheck(app)
        val id = work("notify_forecast_alert").first { it.state == WorkInfo.State.ENQUEUED }.id
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(id)
        until { workManager.getWorkInfoById(id).get()!!.state.isFinished }
    }

    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Test
    fun syncRefreshesSavedLocationsAndSchedulesTheNextRun() {
        val london = save("London", 51.5, -0.12)
        ForecastSyncWorker.scheduleSync(app)
        val first = work("sync_all_forecasts").single()
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        driver.setAllConstraintsMet(first.id)
        driver.setInitialDelayMet(first.id)

        until { stored(london.id)?.forecast != null }
        val refreshed = stored(london.id)!!
        assertTrue(refreshed.updatedAt > 0)
        assertEquals(48, refreshed.forecast!!.hourlyList!!.size)
        // the next run is queued once this one is done
        until { work("sync_all_forecasts").any { it.state == WorkInfo.State.ENQUEUED && it.id != first.id } }
    }

    @Test
    fun theCurrentLocationTakesTheDevicesPlaceAndTemperature() {
        val here = save("Here", 0.0, 0.0)
        WeatherPrefs.setCurrentForecastLocation(app, here.id)
        ForecastSyncWorker.syncForecast(app, here.id)

        // without a location permission the place comes from the IP lookup: the stand-in's data
        // puts 127.0.0.1 in New York
        until { stored(here.id)?.forecast != null }
        val now = stored(here.id)!!
        assertEquals("New York", now.name)
        assertEquals(40.71, now.lat, 0.01)
        until { Settings.getInstance(app).contains("current_forecast_temperature") }
    }

    @Test
    fun aNewAlertIsStoredAndNotifiedOnce() {
        val miami = save("Miami", 25.76, -80.19)
        ForecastSyncWorker.syncForecast(app, miami.id)
        // the stored alerts queue the alert check
        until { work("notify_forecast_alert").isNotEmpty() }
        WeatherPrefs.setCurrentForecastLocation(app, miami.id)
        val check = work("notify_forecast_alert").single()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(check.id)

        // both of the place's alerts are stored, the latest to start first
        until { notifications.getNotification(303) != null }
        val posted = notifications.getNotification(303)
        assertEquals("Flood Watch", posted.extras.getString(Notification.EXTRA_TITLE))
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals("com.belmerix.weather.lib.receivers.EnticementActionReceiver", tap.component!!.className)
        assertEquals(miami.id, tap.getLongExtra("forecast_location_id", 0))

        // once seen, the next check posts the other alert, and the one after nothing new
        app.getSystemService(NotificationManager::class.java)!!.cancelAll()
        runAlertCheck()
        assertEquals("Rip Current Statement", notifications.getNotification(303).extras.getString(Notification.EXTRA_TITLE))
        app.getSystemService(NotificationManager::class.java)!!.cancelAll()
        runAlertCheck()
        assertEquals(0, notifications.allNotifications.size)
    }

    @Test
    fun anAlertStaysUnseenWhileTheLastOneIsShowing() {
        val miami = save("Miami", 25.76, -80.19)
        ForecastSyncWorker.syncForecast(app, miami.id)
        until { work("notify_forecast_alert").isNotEmpty() }
        WeatherPrefs.setCurrentForecastLocation(app, miami.id)
        val showing = Notification.Builder(app, "Weather alerts").setSmallIcon(android.R.drawable.stat_sys_warning).build()
        app.getSystemService(NotificationManager::class.java)!!.notify(303, showing)

        runAlertCheck()
        assertEquals(1, notifications.allNotifications.size)
        assertEquals(null, notifications.getNotification(303).extras.getString(Notification.EXTRA_TITLE))

        // dismissed: the next check posts the alert that stayed unseen
        app.getSystemService(NotificationManager::class.java)!!.cancelAll()
        runAlertCheck()
        assertNotNull(notifications.getNotification(303).extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun theDevicesPlaceIsSavedAsTheCurrentLocationAndItsAlertNotified() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // the device keeps reporting its place, near Miami
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 25.77; longitude = -80.2 }
        val report = { shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(here) }

        Robolectric.buildActivity(CustomContentActivity::class.java).setup().use {
            until { report(); WeatherPrefs.hasCurrentForecastLocation(app) }
            val current = stored(WeatherPrefs.getCurrentForecastLocation(app))!!
            assertEquals("Miami", current.name)
            assertFalse(current.isRemovable)
            // the screen's sync of its place stores the alerts and queues the check, which posts one
            until { report(); work("notify_forecast_alert").isNotEmpty() }
        }
        val check = work("notify_forecast_alert").single()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(check.id)
        until { notifications.getNotification(303) != null }
        assertTrue(notifications.getNotification(303).extras.getString(Notification.EXTRA_TITLE) in setOf("Flood Watch", "Rip Current Statement"))
    }
}

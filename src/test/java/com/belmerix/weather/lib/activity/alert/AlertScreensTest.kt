/*
 * Covers two alert screens: the list of stored alerts for one location and the full view of one
 * alert. The first test inserts two alerts through ForecastAlertRepository, opens
 * ForecastAlertsActivity from the location's alerts shortcut, checks the first row's dates and
 * waits until no alert of the location is left unseen. The second test fetches alerts from
 * StubServer and starts AlertDetailsActivity from a plain host activity, building the screen from
 * the intent that host recorded. Each controller is closed by use.
 */
package com.belmerix.weather.lib.activity.alert

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AlertsNavigationItem
import app.core.AppExecutors
import app.core.ForecastAlertRepository
import com.belmerix.weather.lib.data.DatabaseModule
import com.belmerix.weather.lib.data.WeatherApiModule
import com.belmerix.weather.lib.model.ForecastAlert
import com.belmerix.weather.lib.model.ForecastLocation
import com.home.weather.radar.R
import com.home.weather.radar.MainLooper.until
import com.home.weather.radar.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The stored-alerts screen of a location and the screen of one alert in full. */
@RunWith(RobolectricTestRunner::class)
class AlertScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The screen that opens the next one, as the app's own screens do. */
    private val host by lazy { Robolectric.buildActivity(android.app.Activity::class.java).setup().get() }

    @Test
    fun storedAlertsOfALocationAreListedWithTheirMillisecondDatesAndMarkedSeen() {
        // A fixed epoch time in milliseconds, used as the base of both alerts.
        val start = 1_797_372_000_000L
        // Flood Watch runs from start to 30 hours later, 30 × 3 600 000 ms, for location 9.
        val flood = ForecastAlert(9, 1, start, start + 30 * 3_600_000L, "Flood Watch", "Heavy rain may flood low-lying areas.")
        // Rip Current starts 2 hours before start (7 200 000 ms) and ends 18 hours after it, also
        // for location 9.
        val rip = ForecastAlert(9, 2, start - 7_200_000L, start + 18 * 3_600_000L, "Rip Current Statement", "Dangerous rip currents.")
        val repository = ForecastAlertRepository(AppExecutors(), DatabaseModule.provideForecastLocationDatabase(app).forecastAlertDao())
        var inserted = 0
        // The callback receives the number of rows inserted; the wait below needs both.
        repository.insertAll(listOf(flood, rip)) { inserted = it }
        until { inserted == 2 }

        // opened by the location's alerts shortcut
        val miami = ForecastLocation(9, "Miami", 25.76, -80.19, null, null, null, 0, true)
        // !! fails the test if the shortcut gives no intent for this location.
        val intent = AlertsNavigationItem(miami).createIntent(app)!!
        Robolectric.buildActivity(ForecastAlertsActivity::class.java, intent).setup().use { c ->
            val list = c.get().findViewById<RecyclerView>(R.id.alerts_container)!!
            // Both the adapter count and the child count must reach 2, so rows are bound and laid
            // out before they are read.
            until { (list.adapter?.itemCount ?: 0) == 2 && list.childCount == 2 }

            val row = list.getChildAt(0)
            // Flood Watch comes first although Rip Current starts earlier, so the rows are not
            // sorted by start time.
            assertEquals("Flood Watch", row.findViewById<TextView>(R.id.alert_title)!!.text.toString())
            val format = SimpleDateFormat("EEE, MMM d - h:mm aa", Locale.getDefault())
            // Date takes milliseconds, so the stored values are formatted unscaled.
            assertEquals(format.format(Date(flood.dateStart!!)), row.findViewById<TextView>(R.id.alert_effective_date)!!.text.toString())
            assertEquals(format.format(Date(flood.dateEnd!!)), row.findViewById<TextView>(R.id.alert_expires_date)!!.text.toString())
            // Showing the list marks its alerts as seen; the lookup returns null once location 9
            // has no unseen alert.
            until { runBlocking { repository.findFirstUnseenKtx(9) } == null }
            assertNull(runBlocking { repository.findFirstUnseenKtx(9) })
        }
    }

    @Test
    fun anAlertOpensInFullWithItsEffectiveAndExpiryTimes() {
        StubServer.start()
        val alert = runBlocking {
            // The alert comes from the server's answer for Miami's coordinates and is picked by
            // event name.
            WeatherApiModule.provideWeatherApis(app).getAlerts(25.76, -80.19).body()!!.alerts
        }.first { it.event == "Flood Watch" }

        AlertDetailsActivity.start(host, alert)
        // The intent that start() fired from the host is read from the host's shadow and used to
        // build the details screen.
        Robolectric.buildActivity(AlertDetailsActivity::class.java, shadowOf(host).nextStartedActivity).setup().use { c ->
            val screen = c.get()
            val format = DateFormat.getDateTimeInstance()
            assertEquals("Flood Watch issued by NWS Miami", screen.findViewById<TextView>(R.id.alert_name_text)!!.text.toString())
            // getDateTimeInstance uses the default locale and style, as the screen's expected text
            // does.
            assertEquals("Effective: " + format.format(Date(alert.dateEffective)), screen.findViewById<TextView>(R.id.date_effective)!!.text.toString())
            assertEquals("Expires: " + format.format(Date(alert.dateExpires)), screen.findViewById<TextView>(R.id.date_expires)!!.text.toString())
        }
    }
}

/*
 * Robolectric tests of the home tab, CustomContentActivity, fed by the stub server and drawn with
 * native graphics on a 2400dp-tall screen. The tall screen lets the RecyclerView bind many cards
 * at once, and findViewById on it finds only bound cards. Each test starts the server, calls
 * MainLooper.freshWorkManager and, where it needs one, saves a location through a repository on
 * the app's database. It then waits with until for the feed or the database before checking texts
 * and the intents that clicks start. stored reads the saved names on a single-thread executor and
 * blocks on the result.
 */
package shared

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppExecutors
import app.core.BaseUvIndexBinding
import app.core.ForecastLocationRepository
import app.core.ItemLinearLiveMapsBinding
import app.core.WeatherApplication
import com.belmerix.launcher3.activity.LocationSelectActivity
import com.belmerix.weather.lib.activity.CustomContentActivity
import com.belmerix.weather.lib.activity.LocationPreviewActivity
import com.belmerix.weather.lib.activity.alert.ForecastAlertsActivity
import com.belmerix.weather.lib.activity.storms.WeatherStormsActivity
import com.belmerix.weather.lib.activity.map.WeatherMapsActivity
import com.belmerix.weather.lib.data.DatabaseModule
import com.belmerix.weather.lib.data.WeatherApiModule
import com.belmerix.weather.lib.model.ForecastLocation
import com.belmerix.weather.lib.widget.UVIndexBarsLayout
import com.belmerix.weather.lib.widget.VisibilityGaugeView
import com.home.weather.radar.R
import com.home.weather.radar.MainLooper
import com.home.weather.radar.MainLooper.until
import com.home.weather.radar.StubServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The home tab's cards and shortcut row for a saved location, and a location found by name, previewed and saved. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp")
class HomeFeedTest {
    private val app = RuntimeEnvironment.getApplication() as WeatherApplication
    private val repository = ForecastLocationRepository(AppExecutors(),
        DatabaseModule.provideForecastLocationDatabase(app).forecastLocationDao())

    private fun stored() = java.util.concurrent.Executors.newSingleThreadExecutor()
        .submit<List<String>> { repository.getLocations().map { it.name.toString() } }.get()

    @Test
    fun homeTabShowsTheDetailCardsOfTheSavedLocation() {
        StubServer.start()
        MainLooper.freshWorkManager()
        val apis = WeatherApiModule.provideWeatherApis(app)
        // Tokyo's air pollution is fetched from the stub server inside runBlocking and stored with
        // the location, so its air quality card has values to show.
        val tokyo = ForecastLocation(0, "Tokyo", 35.6762, 139.6503, null, null,
            runBlocking { apis.getAirPollution(35.6762, 139.6503).body() }, 0, true)
        repository.addLocation(tokyo, null)
        // The insert is awaited by polling until the location's id is no longer 0.
        until { tokyo.id != 0L }

        Robolectric.buildActivity(CustomContentActivity::class.java).setup().use { c ->
            val feed = c.get().findViewById<RecyclerView>(R.id.custom_content_recycler_view)!!
            // The feed fills asynchronously, so the test waits for the moon card before reading
            // any card.
            until { feed.findViewById<TextView>(R.id.moon_illumination) != null }
            feed.findViewById<TextView>(R.id.moon_illumination)!!.run { assertTrue(text.toString(), text.endsWith("%")) }
            // Tokyo's air quality index in the stand-in data is 3, its pm2.5 35 μg/m³
            assertEquals("3", feed.findViewById<TextView>(R.id.aqi_value)!!.text.toString())
            assertEquals("35", feed.findViewById<TextView>(R.id.aq_index_pm25)!!.text.toString())
            // The UV card with its hourly bars (UV value view S1), and the radar card opening the maps at Tokyo
            assertTrue(feed.findViewById<TextView>(R.id.S1)!!.text.matches(Regex("\\d+")))
            assertTrue(feed.findViewById<UVIndexBarsLayout>(R.id.R1)!!.uvis!!.size in 1..6)
            // Only bound children carry a binding, and mapNotNull drops any other child. The
            // single call below fails unless exactly one card of that type is bound.
            val cards = (0 until feed.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(feed.getChildAt(it)) }
            cards.filterIsInstance<BaseUvIndexBinding>().single().infoIcon.performClick()
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            val radar = cards.filterIsInstance<ItemLinearLiveMapsBinding>().single().root as ViewGroup
            radar.performClick()
            // nextStartedActivity takes the intent off the shadow's queue, so each call sees the
            // next start. A delta of 0.0 makes the latitude check exact.
            Shadows.shadowOf(c.get()).nextStartedActivity.run {
                assertEquals(WeatherMapsActivity::class.java.name, component!!.className)
                assertEquals(35.6762, getDoubleExtra("latitude", 0.0), 0.0)
            }
            // Its second layer button opens the air quality map
            radar.touchables.filterIsInstance<Button>()[1].performClick()
            // touchables lists the card's touchable views in tree order, so index 1 is its second
            // Button. The map_type extra carries the enum's ordinal, and -1 means it is missing.
            assertEquals(WeatherMapsActivity.MapType.AIR_QUALITY.ordinal,
                Shadows.shadowOf(app).nextStartedActivity.getIntExtra("map_type", -1))
            assertEquals(VisibilityGaugeView.Unit.IMPERIAL, feed.findViewById<VisibilityGaugeView>(R.id.visibility_gauge)!!.unit)
            // The countdown must read as hours and minutes, such as 5h 12m.
            assertTrue(feed.findViewById<TextView>(R.id.sunset_countdown)!!.text.matches(Regex("\\d+h \\d+m")))
            assertTrue(feed.findViewById<TextView>(R.id.sun_time)!!.text.isNotEmpty())

            val root = c.get().window.decorView
            // The whole window is drawn into an ARGB_8888 bitmap the size of the decor view and
            // written as PNG. PNG is lossless, so the quality of 100 has no effect.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/home-feed.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    @Test
    fun shortcutRowOpensTheStormsListAndTheLocationsAlerts() {
        StubServer.start()
        MainLooper.freshWorkManager()
        val miami = ForecastLocation(0, "Miami", 25.7617, -80.1918, null, null, null, 0, true)
        repository.addLocation(miami, null)
        until { miami.id != 0L }
        Robolectric.buildActivity(CustomContentActivity::class.java).setup().use { c ->
            val feed = c.get().findViewById<RecyclerView>(R.id.custom_content_recycler_view)!!
            until { feed.findViewById<View>(R.id.shortcut_title) != null }
            // weekly, alerts, storms, news (the maps shortcut is on the radar card)
            val row = feed.findViewById<View>(R.id.shortcut_title)!!.parent.parent as ViewGroup
            assertEquals(4, row.childCount)
            // Storms is clicked before alerts, and each started intent is read right after its
            // click, because the queue yields starts in order.
            row.getChildAt(2).performClick()
            assertEquals(WeatherStormsActivity::class.java.name, Shadows.shadowOf(c.get()).nextStartedActivity.component!!.className)
            row.getChildAt(1).performClick()
            Shadows.shadowOf(c.get()).nextStartedActivity.run {
                assertEquals(ForecastAlertsActivity::class.java.name, component!!.className)
                // The alerts screen gets the saved location's id, which exists only once the
                // insert has finished.
                assertEquals(miami.id, getLongExtra("forecast_location_id", 0))
            }
        }
    }

    @Test
    fun aPlaceFoundByNameIsPreviewedAndSavedAsALocation() {
        StubServer.start()
        MainLooper.freshWorkManager()
        Robolectric.buildActivity(CustomContentActivity::class.java).setup().use { c ->
            c.get().findViewById<android.view.View>(R.id.cc_add_location)!!.performClick()
            val picker = Shadows.shadowOf(c.get()).nextStartedActivityForResult
            Robolectric.buildActivity(LocationSelectActivity::class.java, picker.intent).setup().use { s ->
                val search = s.get().findViewById<AutoCompleteTextView>(R.id.location_search)!!
                search.setText("Los")
                until { search.adapter.count > 0 }
                assertEquals("Los Angeles, CA", (search.adapter.getView(0, null, null) as TextView).text.toString())
                // The listener is called directly for position 0, with no parent or view, as a tap
                // on the first suggestion would call it.
                search.onItemClickListener.onItemClick(null, null, 0, 0)
                // The picked place is previewed with its forecast; adding it answers the forecast screen
                val preview = Shadows.shadowOf(s.get()).nextStartedActivity
                // With FLAG_ACTIVITY_FORWARD_RESULT, the preview's result goes to the home
                // activity that started the picker, not to the picker.
                assertTrue(preview.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT != 0)
                Robolectric.buildActivity(LocationPreviewActivity::class.java, preview).setup().use { p ->
                    val rows = p.get().findViewById<RecyclerView>(R.id.recycler_view)!!
                    until { rows.childCount > 3 }
                    assertTrue(rows.findViewById<TextView>(R.id.S1)!!.text.matches(Regex("\\d+")))
                    assertEquals("Los Angeles", p.get().findViewById<TextView>(R.id.title)!!.text.toString())
                    // The add item sets the preview's result code and intent, which are then read
                    // back from its shadow.
                    Shadows.shadowOf(p.get()).clickMenuItem(R.id.add_location)
                    val result = Shadows.shadowOf(p.get())
                    // These activities are built separately, so nothing delivers the forwarded
                    // result. It is handed to the home activity by hand, under the picker's
                    // request code.
                    c.get().onActivityResult(picker.requestCode, result.resultCode, result.resultIntent)
                }
            }
            // Saving is asynchronous, so stored runs a fresh database read on each poll until a
            // name appears.
            until { stored().isNotEmpty() }
            assertEquals(listOf("Los Angeles"), stored())
        }
    }
}

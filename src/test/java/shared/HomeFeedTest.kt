package shared

import android.widget.AutoCompleteTextView
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppExecutors
import app.core.ForecastLocationRepository
import app.core.WeatherApplication
import com.belmerix.launcher3.activity.LocationSelectActivity
import com.belmerix.weather.lib.activity.CustomContentActivity
import com.belmerix.weather.lib.data.DatabaseModule
import com.belmerix.weather.lib.data.WeatherApiModule
import com.belmerix.weather.lib.model.ForecastLocation
import com.belmerix.weather.lib.widget.VisibilityGaugeView
import com.home.weather.radar.R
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

/** The home tab's cards for a saved location, and a location found by name and saved. */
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
        val apis = WeatherApiModule.provideWeatherApis(app)
        val tokyo = ForecastLocation(0, "Tokyo", 35.6762, 139.6503, null, null,
            runBlocking { apis.getAirPollution(35.6762, 139.6503).body() }, 0, true)
        repository.addLocation(tokyo, null)
        until { tokyo.id != 0L }

        Robolectric.buildActivity(CustomContentActivity::class.java).setup().use { c ->
            val feed = c.get().findViewById<RecyclerView>(R.id.custom_content_recycler_view)!!
            until { feed.findViewById<TextView>(R.id.moon_illumination) != null }
            feed.findViewById<TextView>(R.id.moon_illumination)!!.run { assertTrue(text.toString(), text.endsWith("%")) }
            // Tokyo's air quality index in the stand-in data is 3, its pm2.5 35 μg/m³
            assertEquals("3", feed.findViewById<TextView>(R.id.aqi_value)!!.text.toString())
            assertEquals("35", feed.findViewById<TextView>(R.id.aq_index_pm25)!!.text.toString())
            assertTrue(feed.findViewById<TextView>(R.id.uv_value)!!.text.matches(Regex("\\d+")))
            assertEquals(VisibilityGaugeView.Unit.IMPERIAL, feed.findViewById<VisibilityGaugeView>(R.id.visibility_gauge)!!.unit)
            assertTrue(feed.findViewById<TextView>(R.id.sunset_countdown)!!.text.matches(Regex("\\d+h \\d+m")))
            assertTrue(feed.findViewById<TextView>(R.id.sun_time)!!.text.isNotEmpty())

            val root = c.get().window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/home-feed.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    @Test
    fun aPlaceFoundByNameIsSavedAsALocation() {
        StubServer.start()
        Robolectric.buildActivity(CustomContentActivity::class.java).setup().use { c ->
            c.get().findViewById<android.view.View>(R.id.cc_add_location)!!.performClick()
            val picker = Shadows.shadowOf(c.get()).nextStartedActivityForResult
            Robolectric.buildActivity(LocationSelectActivity::class.java, picker.intent).setup().use { s ->
                val search = s.get().findViewById<AutoCompleteTextView>(R.id.location_search)!!
                search.setText("Los")
                until { search.adapter.count > 0 }
                assertEquals("Los Angeles, CA", (search.adapter.getView(0, null, null) as TextView).text.toString())
                search.onItemClickListener.onItemClick(null, null, 0, 0)
                val result = Shadows.shadowOf(s.get())
                c.get().onActivityResult(picker.requestCode, result.resultCode, result.resultIntent)
            }
            until { stored().isNotEmpty() }
            assertEquals(listOf("Los Angeles"), stored())
        }
    }
}

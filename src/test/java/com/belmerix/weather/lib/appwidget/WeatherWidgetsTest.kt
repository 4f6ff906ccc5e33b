/*
 * Covers the home-screen widgets, using forecasts from StubServer. Each test saves locations
 * through the repository, reached via a Hilt entry point, creates widgets through the shadow
 * AppWidgetManager and waits until they are drawn. The tests check what each provider shows and
 * that the config screen stores its pick under the widget's key. They also check that the config
 * screen broadcasts an update for that widget alone, that a shortcut tap routes through
 * AppWidgetClickHandler to the forecast of its location, and that reconfiguring starts only this
 * app's own screens.
 */
package com.belmerix.weather.lib.appwidget

import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.core.WeatherPrefs
import com.belmerix.launcher3.settings.Settings
import com.belmerix.launcher3.worker.ForecastSyncWorker
import com.belmerix.weather.lib.activity.CustomContentActivity
import com.belmerix.weather.lib.model.ForecastLocation
import com.home.weather.radar.R
import com.home.weather.radar.MainLooper.until
import com.home.weather.radar.StubServer
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import net.aksingh.owmjapis.core.OWM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home-screen widgets: drawn from saved locations, set up, tapped. */
@RunWith(RobolectricTestRunner::class)
class WeatherWidgetsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A Hilt entry point that exposes the app's weather APIs and forecast-location repository
     * without injecting into the test class.
     */
    private val stores = EntryPointAccessors.fromApplication(app, ForecastSyncWorker.SyncEntryPoint::class.java)
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    @Before
    fun start() {
        StubServer.start()
        // The synchronous executor runs any work enqueued during a test at once, on the thread
        // that enqueued it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    /** A location saved through the app's repository, with its forecast from the stand-in server. */
    private fun save(name: String, lat: Double, lon: Double): ForecastLocation {
        // runBlocking waits for the suspend call, which fetches the forecast in imperial units;
        // body() is null on an unsuccessful response.
        val forecast = runBlocking { stores.weatherApis().getOneCallForecast(lat, lon, OWM.Unit.IMPERIAL).body() }
        // Id 0 leaves the id to the repository, which writes it back into this object; until waits
        // for that to happen.
        val location = ForecastLocation(0, name, lat, lon, null, forecast, null, 0, true)
        stores.forecastLocationRepository().addLocation(location)
        until { location.id != 0L }
        return location
    }

    /**
     * Returns null when the view is missing, so checks inside until keep waiting instead of
     * throwing.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)?.text?.toString()

    /**
     * A non-null lookup: a missing view throws at once.
     */
    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    @Test
    fun eachProviderDrawsTheSavedLocationsWeather() {
        // the first saved location has id 1, where the extended and simple widgets look first;
        // the shortcut widget looks at the current location
        val miami = save("Miami", 25.76, -80.19)
        WeatherPrefs.setCurrentForecastLocation(app, miami.id)
        val extended = widgets.createWidget(ExtendedWeatherWidgetProvider::class.java, R.layout.appwidget_extended_weather)
        val simple = widgets.createWidget(SimpleWeatherWidgetProvider::class.java, R.layout.appwidget_simple_weather_horz)
        val shortcut = widgets.createWidget(ShortcutWeatherWidgetProvider::class.java, R.layout.appwidget_shortcut_weather)

        // Waits until all three providers have drawn: both text widgets show the city, and the
        // shortcut's icon has a drawable.
        until {
            text(widgets.getViewFor(extended), R.id.currently_city) == "Miami" &&
                text(widgets.getViewFor(simple), R.id.currently_city) == "Miami" &&
                widgets.getViewFor(shortcut).find<ImageView>(R.id.shortcut_weather_icon).drawable != null
        }
        val now = miami.forecast!!.currentData!!
        val extendedView = widgets.getViewFor(extended)
        // toInt truncates, so a temperature of 84.7 must show as 84, with no degree sign on this
        // widget.
        assertEquals(now.temp!!.toInt().toString(), text(extendedView, R.id.currently_temperature))
        // The extended widget lays out three day entries.
        assertEquals(3, extendedView.find<ViewGroup>(R.id.currently_day_container).childCount)
        val simpleView = widgets.getViewFor(simple)
        assertEquals("${now.temp!!.toInt()}°", text(simpleView, R.id.currently_temperature))
        // The description comes from the first weather entry, with its first character
        // upper-cased.
        assertEquals(now.weatherList!![0].moreInfo!!.replaceFirstChar { it.uppercase() }, text(simpleView, R.id.currently_description))
    }

    @Test
    fun configScreenStoresThePickedLocationAndRedrawsTheWidget() {
        // Two saved locations give the list two rows, and London is saved second.
        save("Miami", 25.76, -80.19)
        val london = save("London", 51.5, -0.12)
        val id = widgets.createWidget(ExtendedWeatherWidgetProvider::class.java, R.layout.appwidget_extended_weather)
        // The widget id travels in EXTRA_APPWIDGET_ID, the standard extra for a widget
        // configuration screen.
        val intent = Intent(app, ExtendedWeatherConfigActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        Robolectric.buildActivity(ExtendedWeatherConfigActivity::class.java, intent).setup().use { screen ->
            val list = screen.get().findViewById<RecyclerView>(R.id.recycler_view)!!
            until { list.childCount == 2 }
            // sorted by name: London first
            list.getChildAt(0).performClick()
            shadowOf(screen.get()).clickMenuItem(R.id.action_done)

            // The pick is stored under appwidget_extended_weather_ followed by the widget id.
            assertEquals(london.id, Settings.getInstance(app).getLong("appwidget_extended_weather_$id", 0))
            assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).resultCode)
            // The newest update broadcast must target ExtendedWeatherWidgetProvider and carry only
            // this widget's id.
            val update = shadowOf(app).broadcastIntents.last { it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE }
            assertEquals(ExtendedWeatherWidgetProvider::class.java.name, update.component!!.className)
            assertEquals(listOf(id), update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)!!.toList())
        }
    }

    @Test
    fun aTapOnTheShortcutOpensTheForecastOfItsLocation() {
        val miami = save("Miami", 25.76, -80.19)
        val id = widgets.createWidget(ShortcutWeatherWidgetProvider::class.java, R.layout.appwidget_shortcut_weather)
        // Binds the shortcut to Miami under its key, then redraws it by calling onUpdate directly.
        Settings.getInstance(app).setLong("appwidget_shortcut_weather_$id", miami.id)
        ShortcutWeatherWidgetProvider().onUpdate(app, AppWidgetManager.getInstance(app), intArrayOf(id))
        until { widgets.getViewFor(id).find<ImageView>(R.id.shortcut_weather_icon).drawable != null }

        widgets.getViewFor(id).find<View>(R.id.shortcut_weather_root).performClick()
        // The tap starts AppWidgetClickHandler first; creating that activity starts
        // CustomContentActivity with the location's id in forecast_location_id.
        val click = shadowOf(app).nextStartedActivity
        assertEquals(AppWidgetClickHandler::class.java.name, click.component!!.className)
        Robolectric.buildActivity(AppWidgetClickHandler::class.java, click).create()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(CustomContentActivity::class.java.name, opened.component!!.className)
        assertEquals(miami.id, opened.getLongExtra("forecast_location_id", 0))
    }

    @Test
    fun reconfigureLaunchesOnlyThisAppsOwnScreens() {
        val provider = ShortcutWeatherWidgetProvider()
        // An intent that names another package's component is dropped, and nothing is started.
        val foreign = Intent().setClassName("org.example.other", "org.example.other.Config")
        Robolectric.buildActivity(AppWidgetClickHandler::class.java,
            AppWidgetClickHandler.createReconfigureIntent(app, provider, foreign)).create()
        assertNull(shadowOf(app).nextStartedActivity)

        // The same reconfigure route with this app's ShortcutWeatherConfigActivity does start an
        // activity.
        val own = Intent(app, ShortcutWeatherConfigActivity::class.java)
        Robolectric.buildActivity(AppWidgetClickHandler::class.java,
            AppWidgetClickHandler.createReconfigureIntent(app, provider, own)).create()
        assertNotNull(shadowOf(app).nextStartedActivity)
    }
}

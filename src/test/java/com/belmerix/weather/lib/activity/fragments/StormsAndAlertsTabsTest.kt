/*
 * Opens the forecast screen on its storms-and-alerts tab for one saved, selected place, with data
 * from StubServer. openTab() saves the place, waits for its generated id, stores that id as the
 * selected location and only then builds the activity, so the tab reads the right place from the
 * start. The alerts tests move the inner ViewPager2 to its second page and read row texts through
 * texts(); the storms tests read the list, or the screen's CustomContentViewModel, whose storm
 * order follows the coordinates fetched.
 */
package com.belmerix.weather.lib.activity.fragments

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.core.AppExecutors
import app.core.ForecastLocationRepository
import app.core.WeatherPrefs
import androidx.lifecycle.ViewModelProvider
import com.belmerix.weather.lib.activity.CustomContentActivity
import com.belmerix.weather.lib.activity.CustomContentViewModel
import com.belmerix.weather.lib.activity.alert.AlertDetailsActivity
import com.belmerix.weather.lib.data.DatabaseModule
import com.belmerix.weather.lib.model.ForecastLocation
import com.home.weather.radar.R
import com.home.weather.radar.MainLooper
import com.home.weather.radar.MainLooper.until
import com.home.weather.radar.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

/** The storms-and-alerts tab of the forecast screen, fed by the stand-in server for the selected location. */
@RunWith(RobolectricTestRunner::class)
class StormsAndAlertsTabsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The forecast screen on its storms-and-alerts tab with this place saved and selected. */
    private fun openTab(name: String, lat: Double, lon: Double): ActivityController<CustomContentActivity> {
        StubServer.start()
        MainLooper.freshWorkManager()
        val place = ForecastLocation(0, name, lat, lon, null, null, null, 0, true)
        ForecastLocationRepository(AppExecutors(), DatabaseModule.provideForecastLocationDatabase(app).forecastLocationDao())
            .addLocation(place, null)
        // The id is a Long written into place by the repository; the loop has no bound and ends
        // only once it is set.
        while (place.id == 0L) Thread.sleep(20)
        // The selected location must be stored before the activity is built, since the tab reads
        // it at start.
        WeatherPrefs.setSelectedForecastLocation(app, place.id)
        val intent = Intent(app, CustomContentActivity::class.java).putExtra(CustomContentActivity.EXTRA_TAB, CustomContentActivity.TAB_STORMS_AND_ALERTS)
        return Robolectric.buildActivity(CustomContentActivity::class.java, intent).setup()
    }

    /**
     * Only laid-out children are read, not every adapter item; rows without a view of that id are
     * skipped, so mixed row types can share the list.
     */
    private fun texts(list: RecyclerView, id: Int): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    @Test
    fun alertsPageListsTheSelectedLocationsAlertsAndOpensOne() {
        openTab("Miami", 25.76, -80.19).use { c ->
            c.get().findViewById<ViewPager2>(R.id.view_pager_2)!!.currentItem = 1
            // The list is looked up again in each round, since the page's view may appear only
            // after the page switch.
            var list: RecyclerView? = null
            until {
                list = c.get().findViewById(R.id.alerts_recycler)
                list != null && texts(list!!, R.id.alert_title).size == 2
            }
            // The two alerts come in this order for Miami.
            assertEquals(listOf("Flood Watch", "Rip Current Statement"), texts(list!!, R.id.alert_title))
            // take(2) checks only the first two section headers.
            assertEquals(listOf("Your alerts", "Nearby"), texts(list!!, R.id.header_title).take(2))

            // The row is picked by its title rather than by position, since headers share the
            // list.
            val row = (0 until list!!.childCount).map { list!!.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.alert_title)?.text == "Rip Current Statement" }
            row.performClick()
            // The started screen is read from the application's shadow.
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(AlertDetailsActivity::class.java.name, opened.component!!.className)
        }
    }

    @Test
    fun alertsPageEndsWithTopStoriesFromTheArticlesServer() {
        openTab("Miami", 25.76, -80.19).use { c ->
            c.get().findViewById<ViewPager2>(R.id.view_pager_2)!!.currentItem = 1
            until {
                val list = c.get().findViewById<RecyclerView>(R.id.alerts_recycler)
                // Each round scrolls to the last item so the rows at the end of the list get
                // bound; the test's only check is this condition.
                list?.scrollToPosition(list.adapter!!.itemCount - 1)
                list != null && texts(list, R.id.article_title).isNotEmpty()
            }
        }
    }

    @Test
    fun stormsPageListsTheSeasonsStormsFromTheServer() {
        openTab("New York", 40.71, -74.0).use { c ->
            var list: RecyclerView? = null
            until {
                list = c.get().findViewById(R.id.storms_recycler)
                // Two laid-out children means both storms have arrived.
                list != null && list!!.childCount == 2
            }
            // The progress bar is hidden once the storms are shown.
            assertEquals(View.GONE, c.get().findViewById<View>(R.id.progress_bar)!!.visibility)
            assertEquals(2, list!!.adapter!!.itemCount)
        }
    }

    @Test
    fun pullToRefreshOrdersTheStormsForTheSelectedLocation() {
        openTab("Kingston", 17.97, -76.79).use { c ->
            val viewModel = ViewModelProvider(c.get())[CustomContentViewModel::class.java]
            until { viewModel.storms.value != null }
            // For Kingston, Melissa comes first.
            assertEquals("Melissa", viewModel.storms.value!!.getOrNull()!!.first().name)

            // Fetching for New York's coordinates directly puts Erin first, so the order follows
            // the coordinates fetched.
            viewModel.fetchStorms(40.71, -74.0)
            until { viewModel.storms.value!!.getOrNull()!!.first().name == "Erin" }
            assertEquals("Erin", viewModel.storms.value!!.getOrNull()!!.first().name)

            val refresh = c.get().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
            // ReflectionHelpers reads the layout's listener field, so the refresh runs without any
            // touch events.
            ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(refresh, "mListener").onRefresh()
            // The refresh fetches for the selected Kingston place again, putting Melissa back
            // first.
            until { viewModel.storms.value!!.getOrNull()!!.first().name == "Melissa" }
            assertEquals("Melissa", viewModel.storms.value!!.getOrNull()!!.first().name)
        }
    }
}

/*
 * Starts StubServer, opens WeatherStormsActivity from the intent of StormsMenuItem(0) and waits
 * for two rows in storms_recycler. A click on the first row must start a screen whose storm extra
 * is a HurricaneResponse.Hurricane named Melissa. That intent then opens WeatherStormActivity,
 * which must be titled with the storm's name and hold WeatherStormMapFragment in map_container.
 */
package com.belmerix.weather.lib.activity.storms

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.core.StormsMenuItem
import com.belmerix.weather.api.model.HurricaneResponse
import com.home.weather.radar.R
import com.home.weather.radar.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The storms screen, opened from its menu item, and the screen of one storm. */
@RunWith(RobolectricTestRunner::class)
class StormScreensTest {

    @Test
    fun stormsScreenListsTheSeasonsStormsActiveFirstAndAStormOpensOnItsMap() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(WeatherStormsActivity::class.java, StormsMenuItem(0).createIntent(app)).setup().use { c ->
            val list = c.get().findViewById<RecyclerView>(R.id.storms_recycler)!!
            // Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper so the list
            // can bind the server's answer; the assertion after the loop reports a timeout.
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (list.childCount == 2) break
                Thread.sleep(50)
            }
            assertEquals(2, list.childCount)

            // The first row holds the storm listed first, Melissa.
            list.getChildAt(0).performClick()
            val opened = shadowOf(c.get()).nextStartedActivity
            assertEquals("Melissa", (opened.getSerializableExtra("storm") as HurricaneResponse.Hurricane).name)
            Robolectric.buildActivity(WeatherStormActivity::class.java, opened).setup().use { storm ->
                assertEquals("Melissa", storm.get().title)
                assertTrue(storm.get().supportFragmentManager.findFragmentById(R.id.map_container) is WeatherStormMapFragment)
            }
        }
    }
}

/*
 * Checks the home feed's detail cards by binding each item to a view holder inflated from its real
 * layout and reading the views back, plus the visibility, sun and moon helpers. The holder and uv
 * helpers build a themed BindingViewHolder and lists of DataPoints parsed from JSON. The UV and
 * air quality tests rebind one holder several times, so each bind must overwrite or reset what the
 * previous bind set. The sun and moon tests compare against the real clock, so some checks run
 * only when the current time is far enough from a boundary.
 */
package app.core

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.belmerix.weather.api.model.AirPollutionData
import com.belmerix.weather.api.model.DataPoint
import com.belmerix.weather.lib.model.ForecastLocation
import com.belmerix.weather.lib.widget.VisibilityGaugeView
import com.google.gson.Gson
import com.home.weather.radar.R
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rules of the home feed's detail cards: UV and air quality levels, visibility units, sun and moon. */
@RunWith(RobolectricTestRunner::class)
class HomeItemsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Inflates a data-binding layout through a ContextThemeWrapper with AppTheme so the layout's
     * theme attributes resolve. The FrameLayout only supplies layout params, since attachToParent
     * is false, and the !! fails at once if the layout has no binding.
     */
    private fun holder(layout: Int) = ContextThemeWrapper(context, R.style.AppTheme).let { themed ->
        BindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(themed), layout, FrameLayout(themed), false)!!) }

    /**
     * Turns each reading into a DataPoint through Gson: 7.6 becomes {"uvi":7.6}, while null
     * becomes {} and leaves that point's uvi unset.
     */
    private fun uv(vararg uvi: Double?) = WeatherUvBarItem(uvi.map { value ->
        Gson().fromJson(if (value == null) "{}" else "{\"uvi\":$value}", DataPoint::class.java) })

    @Test
    fun uvReadingIsClampedRoundedAndAlertsFromEight() {
        val h = holder(R.layout.base_uv_index)
        val b = h.binding as BaseUvIndexBinding
        // The null reading is passed over and 0.3 is lifted to the minimum of 1, so the card shows
        // 1 and no alert.
        uv(null, 0.3).bind(h)
        assertEquals("1", b.valueView.text.toString())
        assertEquals(View.GONE, b.alertView.visibility)
        // 7.6 shows rounded as 8, yet the alert stays hidden, so the alert follows the reading
        // itself and not its rounded text.
        uv(7.6).bind(h)
        assertEquals("8", b.valueView.text.toString())
        assertEquals(View.GONE, b.alertView.visibility)
        // The flag is cleared first so the check below sees only this bind's redraw.
        shadowOf(b.uvBar).clearWasInvalidated()
        // 13.0 is clamped to 11.5 and shown rounded as 12, and at 8 or more it raises the alert.
        // For the bars, 0.2 is lifted to 1.0, the null is dropped, and 6.0 falls out as the
        // seventh reading.
        uv(13.0, 0.2, null, 2.0, 3.0, 4.0, 5.0, 6.0).bind(h)
        assertEquals("12", b.valueView.text.toString())
        assertEquals(11.5, b.uvBar.value, 0.0)
        // the gauge redraws its arc at the new reading
        assertTrue(shadowOf(b.uvBar).wasInvalidated())
        assertEquals(View.VISIBLE, b.alertView.visibility)
        // The bars take the first six readings, clamped the same way
        assertEquals(listOf(11.5, 1.0, 2.0, 3.0, 4.0, 5.0), b.barsLayout.uvis!!.toList())
        // A null list resets the same holder: the value falls back to -, the bars lose their
        // readings and the alert set by the last bind hides again.
        WeatherUvBarItem(null).bind(h)
        assertEquals("-", b.valueView.text.toString())
        assertNull(b.barsLayout.uvis)
        assertEquals(View.GONE, b.alertView.visibility)
    }

    @Test
    fun airQualityShowsTheFirstReadingAndAlertsAtFive() {
        val h = holder(R.layout.item_air_quality)
        val b = h.binding as ItemAirQualityBinding
        fun data(json: String) = Gson().fromJson(json, AirPollutionData::class.java)
        // Only the first list entry counts: aqi 5 is shown and raises the alert, a pm2_5 of 12.6
        // shows rounded as 13, and the second entry's aqi of 1 is ignored.
        AirQualityItem(data("{\"list\":[{\"main\":{\"aqi\":5},\"components\":{\"pm2_5\":12.6,\"so2\":3}},{\"main\":{\"aqi\":1}}]}")).bind(h)
        assertEquals("5", b.aqiValue.text.toString())
        assertEquals(View.VISIBLE, b.alert.visibility)
        assertEquals("13", b.aqIndexPm25.text.toString())
        // An aqi of 0 is shown as 1 while the gauge keeps 0.0, and a reading without components
        // shows 0 for NO2.
        AirQualityItem(data("{\"list\":[{\"main\":{\"aqi\":0}}]}")).bind(h)
        assertEquals("1", b.aqiValue.text.toString())
        assertEquals(0.0, b.aqiGauge.value, 0.0)
        assertEquals("0", b.aqIndexNo2.text.toString())
        // With no data the value shows - and the alert raised by the first bind is hidden again.
        AirQualityItem(null).bind(h)
        assertEquals("-", b.aqiValue.text.toString())
        assertEquals(View.GONE, b.alert.visibility)
    }

    @Test
    fun visibilityIsImperialUnlessMetricIsSet() {
        // With no data the visibility reads 0.
        val item = VisibilityItem(null)
        assertEquals(0, item.getVisibility(context))
        assertEquals(VisibilityGaugeView.Unit.IMPERIAL, item.getVisibilityUnit(context))
        // The unit follows the pref_weatherUnits setting as read at call time. Robolectric starts
        // each test with fresh preferences, so this write stays within this test.
        getSettings(context).putString("pref_weatherUnits", "metric")
        assertEquals(VisibilityGaugeView.Unit.METRIC, item.getVisibilityUnit(context))
    }

    @Test
    fun equatorCountdownsRunFromNow() {
        // Sets the JVM default time zone to UTC so the Calendar fields below are UTC hours, where
        // sun times at latitude and longitude 0 sit near 06:00 and 18:00.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val countdown = SunCountdown(ForecastLocation(0, "Equator", 0.0, 0.0, null, null, null, 0, true))
        // The night countdown runs from now to tomorrow's sunrise, about 06:00 UTC here
        val (h, m) = Regex("(\\d+)h (\\d+)m").matchEntire(countdown.getTimeUntilSunset(context)!!)!!.destructured
        // Tomorrow at 06:00 UTC, with the seconds left as they are. For example, at 20:00 now this
        // is 10 hours, or 600 minutes, away.
        val sunrise = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 6); set(Calendar.MINUTE, 0) }
        // The parsed countdown, for example 9h 55m giving 595 minutes, must be within 20 minutes
        // of that gap. The margin absorbs the unset seconds and the drift of sunrise around 06:00
        // through the year.
        assertTrue("${h}h ${m}m", abs(h.toLong() * 60 + m.toLong() - (sunrise.timeInMillis - System.currentTimeMillis()) / 60_000) < 20)
        val percent = countdown.getSunriseProgressPercent(context)
        // The hour decides which checks apply: the percent is checked from 7 to 17, and the
        // sunrise text from 19 on. Hours 0 to 6 and 18, near the real sunrise and sunset, check
        // neither.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Until sunset (about 18:00 UTC here) the share of daylight left falls from 100 to 0
        if (hour in 7..17) assertTrue("$percent", percent in 0..100)
        // After sunset the time until sunrise reads 0h 0m.
        if (hour >= 19) assertEquals("0h 0m", countdown.getTimeUntilSunrise(context))
    }

    @Test
    fun moonSignFollowsTheMoonsLongitude() {
        // Low-precision ecliptic longitude of the moon (within about 0.3 degrees)
        val days = System.currentTimeMillis() / 86_400_000.0 - 10_957.5
        // Wraps any angle into the range 0 to 360. For example, -30 gives ((-30 % 360) + 360) %
        // 360 = 330.
        fun deg(x: Double) = ((x % 360) + 360) % 360
        // Sine of an angle given in degrees.
        fun s(x: Double) = sin(x * PI / 180)
        // l, m, d and sunM grow linearly with days. The correction terms below are added to l
        // before the result is wrapped.
        val l = 218.316 + 13.176396 * days
        val m = 134.963 + 13.064993 * days
        val d = 297.850 + 12.190749 * days
        val sunM = 357.529 + 0.98560028 * days
        val longitude = deg(l + 6.289 * s(m) - 1.274 * s(m - 2 * d) + 0.658 * s(2 * d) - 0.186 * s(sunM) - 0.059 * s(2 * m - 2 * d))
        val signs = listOf("Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio",
            "Sagittarius", "Capricorn", "Aquarius", "Pisces")
        // The expected sign above ignores latitude and longitude, so any place serves for this
        // check.
        val moon = MoonPhaseInfo(ForecastLocation(0, "Here", 40.0, -74.0, null, null, null, 0, true))
        // Compares only when the longitude is more than 1 degree from a sign boundary, beyond the
        // formula's error. For example, 75 gives |75 % 30 - 15| = 0 and index 2, Gemini, while
        // 59.5 gives 14.5 and is skipped.
        if (abs(longitude % 30 - 15) < 14) assertEquals(signs[(longitude / 30).toInt()], moon.getMoonSignText(context))
        // The illumination text must end with a percent sign.
        assertTrue(moon.getIlluminationText(context).endsWith("%"))
        // the days since new moon are the moon's age
        assertEquals(moon.getMoonAgeText(context), moon.getDaysSinceNewMoonText(context))
    }
}

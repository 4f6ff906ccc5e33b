/*
 * Shows up to seven upcoming daily forecasts as swipeable pages with date tabs, and recolours
 * views around them to match the selected day's condition. The activity-scoped content view model
 * supplies a location, whose id is passed to the fragment-scoped extended view model. That model's
 * forecast location reaches onForecastLoaded, which filters and trims the days, gives them to the
 * pager adapter, rebuilds the tab views, and can jump to a date taken from the arguments. The
 * adapter and currentPosition are shared by the page listener and applyThemeColors, so the adapter
 * is built before any observer is registered.
 */
package com.belmerix.weather.lib.activity.fragments

import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.belmerix.launcher3.ads.LifecycleAwareNativeAdView
import com.belmerix.launcher3.util.ColorUtils
import com.belmerix.weather.api.model.HourlyWeatherForecast
import com.belmerix.weather.api.model.UnifiedWeatherResponse
import com.belmerix.weather.api.model.param.ForecastData
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.activity.CustomContentViewModel
import com.belmerix.weather.lib.activity.extended.ExtendedForecastFragment
import com.belmerix.weather.lib.activity.extended.ExtendedForecastViewModel
import com.belmerix.weather.lib.model.ForecastLocation
import dagger.hilt.android.AndroidEntryPoint
import util.backgroundAnimationColor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.min

@AndroidEntryPoint(Fragment::class)
class DailyForecastFragment : Hilt_DailyForecastFragment() {

    /**
     * The owner lambda returns this fragment, so this model's state lives only as long as the
     * fragment, not the activity.
     */
    private val extendedViewModel: ExtendedForecastViewModel by viewModels({ this })
    /**
     * Shared by the whole activity; the location it holds decides which forecast this fragment
     * loads.
     */
    private val contentViewModel: CustomContentViewModel by activityViewModels()

    private var pager: ViewPager? = null
    private var tabLayout: TabLayout? = null
    private lateinit var pagerAdapter: DailyPagerAdapter
    /**
     * The selected page index, written by the page listener and read by applyThemeColors to pick
     * whose colour to use; it starts at 0.
     */
    private var currentPosition = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_daily_forecast, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ctx = requireActivity()
        // Created before the observers below are registered, because onForecastLoaded and
        // applyThemeColors both use it.
        pagerAdapter = DailyPagerAdapter(ctx)

        pager = view.findViewById<ViewPager?>(R.id.view_pager)?.also {
            it.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    currentPosition = position
                    applyThemeColors()
                }
            })
            it.adapter = pagerAdapter
        }

        tabLayout = view.findViewById<TabLayout?>(R.id.tab_layout)?.also {
            // With auto-refresh on, the TabLayout recreates its tabs whenever the adapter's data
            // changes, which drops custom tab views; updateTabs restores them afterwards.
            it.setupWithViewPager(pager)
        }

        view.findViewById<LifecycleAwareNativeAdView?>(R.id.native_banner)?.makeRequest(lifecycle)

        extendedViewModel.getForecastLocation().observe(viewLifecycleOwner) { loc ->
            if (loc != null) onForecastLoaded(loc)
        }

        // Chain: activity location → location id on the extended model → the forecast observer
        // above.
        contentViewModel.forecastLocation.observe(viewLifecycleOwner) { loc ->
            if (loc != null) extendedViewModel.setLocationId(loc.id)
        }
    }

    // Keeps only forecasts dated after today
    private fun filterUpcoming(data: List<ForecastData?>?): MutableList<ForecastData> {
        if (data == null) return mutableListOf()
        val now = Date(System.currentTimeMillis())
        val out = mutableListOf<ForecastData>()
        for (d in data) {
            if (d == null) continue
            val date = d.dateTime
            // A day must be after now and also not fall on today's date; for example, 23:00 today
            // is later than 10:00 now but is still dropped by isToday.
            if (date?.after(now)!! && !DateUtils.isToday(d.dateTime!!.time)) {
                out.add(d)
            }
        }
        return out
    }

    private fun onForecastLoaded(loc: ForecastLocation) {
        val response = loc.forecast?.let { UnifiedWeatherResponse(null, it) }
        val openWeatherResponse = response?.dailyWeatherForecast ?: return
        val openWeatherResponseHourly = response.hourlyWeatherForecast
        val upcoming = filterUpcoming(openWeatherResponse.dataList)
        if (upcoming.isEmpty()) return
        // For example, 10 upcoming days show the first 7, and 3 upcoming days show all 3.
        val limit = min(7, upcoming.size)
        val toShow = upcoming.subList(0, limit)

        pagerAdapter.setForecasts(toShow, openWeatherResponseHourly)
        applyThemeColors()

        // Must run after setForecasts, since notifyDataSetChanged makes the TabLayout rebuild
        // plain tabs.
        updateTabs()

        val arguments = arguments
        if (arguments != null) {
            // Each day whose date equals the argument schedules a deferred jump to its index, 80
            // ms later instead of at once.
            val dateToSelect = arguments.getSerializable("forecast_date")
            if (dateToSelect != null) {
                for (i in toShow.indices) {
                    if (toShow[i].dateTime == dateToSelect) {
                        val index = i
                        pager?.postDelayed({ pager?.setCurrentItem(index) }, 80)
                    }
                }
            }
        }
    }

    private fun updateTabs() {
        tabLayout?.apply {
            val count = tabCount
            if (count > 0) {
                for (i in 0 until count) {
                    getTabAt(i)?.customView = pagerAdapter.createTabView(i)
                }
            }
        }
    }

    private fun applyThemeColors() {
        val context: Context = requireContext()
        // getItem builds a new page fragment here only to read its condition colour; that fragment
        // is not added to any fragment manager.
        val item = pagerAdapter.getItem(currentPosition)
        val color = ContextCompat.getColor(context, item.getConditionColor())
        // These views belong to the activity, outside this fragment, so they are looked up on it;
        // the coordinator gets the plain colour and the rest get the blended one.
        requireActivity().findViewById<View>(R.id.coordinator_layout)?.backgroundAnimationColor(color)
        val blendedColor = ColorUtils.blendColor(color, 0.1f)
        requireActivity().findViewById<View>(R.id.cc_drawer_header)?.backgroundAnimationColor(blendedColor)
        requireActivity().findViewById<View>(R.id.app_bar_layout)?.backgroundAnimationColor(blendedColor)
        requireActivity().findViewById<View>(R.id.nav_view)?.backgroundAnimationColor(blendedColor)
        tabLayout?.backgroundAnimationColor(blendedColor)
    }

    /**
     * Pages live in this fragment's child fragment manager, and only the visible page is resumed.
     */
    inner class DailyPagerAdapter(private val activity: FragmentActivity) : FragmentStatePagerAdapter(this@DailyForecastFragment.childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private var forecastList: List<ForecastData>? = null
        private var hourlyForecast: HourlyWeatherForecast? = null
        /**
         * Produces a weekday line and a month/day line separated by a newline, for example
         * "Mon\n3/4", which createTabView splits into two text views.
         */
        private val tabFormat =  SimpleDateFormat("EEE\nM/d", Locale.getDefault())

        override fun getItem(position: Int): ExtendedForecastFragment {
            return ExtendedForecastFragment.newInstance(forecastList!![position], hourlyForecast)
        }

        override fun getCount(): Int {
            return forecastList?.size ?: 0
        }

        override fun getItemPosition(item: Any): Int {
            // Returning POSITION_NONE makes the pager destroy and recreate every page on
            // notifyDataSetChanged, so new forecasts are not shown in stale pages at the same
            // index.
            return POSITION_NONE
        }

        /**
         * The tab date is the page's forecast date; every page has one, as filterUpcoming keeps
         * only dated days.
         */
        private fun getDateAt(position: Int): Date = forecastList!![position].dateTime!!

        fun createTabView(position: Int): View {
            val view = View.inflate(activity, R.layout.activity_extended_forecast_tab, null)
            val tabText = tabFormat.format(getDateAt(position)).toString().split("\n".toRegex()).toTypedArray()
            view.findViewById<TextView>(R.id.tab_line_1)!!.text = tabText[0]
            view.findViewById<TextView>(R.id.tab_line_2)!!.text = tabText[1]
            return view
        }

        fun setForecasts(forecasts: List<ForecastData>, hourly: HourlyWeatherForecast?) {
            // Stores a copy, so the list is not a view over the caller's subList.
            forecastList = forecasts.toMutableList()
            hourlyForecast = hourly
            notifyDataSetChanged()
        }

    }
}

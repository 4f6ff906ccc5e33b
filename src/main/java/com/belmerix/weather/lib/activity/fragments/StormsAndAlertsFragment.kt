/*
 * Shows a two-tab pager of storms and alerts, with tab badges and a floating button that opens a
 * weather map activity. The pager adapter is built once in onCreate. The views, the tab mediator
 * and the observers on the shared activity view model are set up again on each onViewCreated.
 * Location updates are kept in a field that the button reads for its extras, forecast JSON
 * recolors the button, and storm and alert counts drive the badges on tabs 0 and 1. The button is
 * visible only while the first page is selected.
 */
package com.belmerix.weather.lib.activity.fragments

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.belmerix.launcher3.weather.WeatherIconResolver
import com.belmerix.weather.api.model.UnifiedWeatherResponse
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.activity.CustomContentViewModel
import com.belmerix.weather.lib.model.ForecastLocation
import common.StormsAndAlertsPagerAdapter
import timber.log.Timber

class StormsAndAlertsFragment : Fragment() {

    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout
    private lateinit var pagerAdapter: StormsAndAlertsPagerAdapter

    private lateinit var fab: FloatingActionButton

    /**
     * Last location received from the view model; it stays null until one arrives, and the map
     * button then falls back to fixed coordinates.
     */
    private var location: ForecastLocation? = null

    private val viewModel by activityViewModels<CustomContentViewModel>()

    /**
     * Declared as a View-receiver function so it can be passed straight to setOnClickListener; the
     * map activity is resolved by its class name string when the button is tapped.
     */
    private val onFabClicked = fun View.() {
        startActivity(
            Intent().setClassName(requireActivity(), "com.belmerix.weather.lib.activity.map.WeatherMapsActivity")
                .putExtra("latitude", location?.lat ?: 40.774672)
                .putExtra("longitude", location?.lon ?: -73.973019)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance, so the same adapter is attached again whenever the
        // view is recreated.
        pagerAdapter = StormsAndAlertsPagerAdapter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_storms_and_alerts, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fab = view.findViewById<FloatingActionButton>(R.id.fab)!!.apply {
            setOnClickListener(onFabClicked)
        }

        // The adapter is set before the TabLayoutMediator below is attached, because attach needs
        // an adapter to build the tabs.
        viewPager = view.findViewById<ViewPager2>(R.id.view_pager_2)!!.apply {
            adapter = pagerAdapter
        }

        tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)!!

        // Tab titles come from the adapter's two title resources: position 0 gets the first, and
        // every other position gets the second.
        TabLayoutMediator(tabLayout, viewPager) { tab, position -> tab.configureTab(position) }.attach()

        viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Hides the map button on any page except the first; for example, swiping to
                // position 1 hides it and returning to 0 shows it again.
                when (position) {
                    0 -> fab.show()
                    else -> fab.hide()
                }
            }
        })

        // Observers are registered last because their handlers use tabLayout and fab, which are
        // only assigned above.
        viewModel.forecastLocation.observe(viewLifecycleOwner) { onLocationChanged(it) }
        viewModel.forecastJson.observe(viewLifecycleOwner) { onAlertsChanged(it) }
        // A result that holds no value becomes an empty list, which removes the storms badge.
        viewModel.storms.observe(viewLifecycleOwner) { updateForecastBadge(it.getOrNull().orEmpty()) }
        viewModel.alertCount.observe(viewLifecycleOwner) { updateAlertBadge(it) }
    }

    private fun TabLayout.Tab.configureTab(position: Int) {
        text = if (position == 0) getString(pagerAdapter.firstTitleRes) else getString(pagerAdapter.secondTitleRes)
    }

    private fun onLocationChanged(newLocation: ForecastLocation?) {
        if (location != newLocation) {
            location = newLocation
        }
    }

    private fun onAlertsChanged(alerts: String?) {
        // Null or empty JSON leaves the button color unchanged.
        if (alerts?.isNotEmpty() == true) {
            updateFabColor(alerts)
        }
    }

    private fun updateForecastBadge(forecast: List<*>) {
        if (forecast.isNotEmpty()) {
            // Tab 0's badge shows the number of storms; an empty list removes the badge instead of
            // showing zero.
            tabLayout.getTabAt(0)?.orCreateBadge?.apply {
                number = forecast.size
            }
        } else {
            tabLayout.getTabAt(0)?.removeBadge()
        }
    }

    private fun updateAlertBadge(alertsCount: Int) {
        // Tab 1's badge shows the alert count; a count of 0 or less removes it.
        if (alertsCount > 0) {
            tabLayout.getTabAt(1)?.orCreateBadge?.apply {
                number = alertsCount
            }
        } else {
            tabLayout.getTabAt(1)?.removeBadge()
        }
    }

    private fun updateFabColor(weatherJson: String) {
        try {
            val gson = Gson()
            val unifiedResponse =
                gson.fromJson(weatherJson, UnifiedWeatherResponse::class.java)
            // Only the first weather entry decides the color; missing fields pass condition id 0
            // and a null icon code to the resolver.
            val weather = unifiedResponse?.currentWeather?.weatherList?.get(0)
            val colorRes = WeatherIconResolver.resolveColorRes(
                weather?.conditionId ?: 0,
                weather?.iconCode
            )
            val color = ContextCompat.getColor(requireContext(), colorRes)
            fab.backgroundTintList = ColorStateList.valueOf(color)
        } catch (e: Exception) {
            Timber.e(e, "onChanged: error parsing forecast, %s", e.message)
        }
    }


}

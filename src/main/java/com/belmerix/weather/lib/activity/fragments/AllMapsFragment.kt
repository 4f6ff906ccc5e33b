/*
 * Shows a menu of map categories plus a native ad, and opens the matching screen when a category
 * is tapped. It keeps the latest forecast location from the activity-scoped view model. The three
 * map entries pass that location as coordinates, and fall back to fixed coordinates while no
 * location has arrived. The storm tracker entry opens a content screen by key instead of a map.
 */
package com.belmerix.weather.lib.activity.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.belmerix.ads.ui.LifecycleAwareNativeAdView
import com.belmerix.weather.lib.activity.CustomContentActivity
import com.belmerix.weather.lib.activity.CustomContentViewModel
import com.belmerix.weather.lib.activity.map.WeatherMapsActivity
import com.belmerix.weather.lib.model.ForecastLocation
import shared.AdRendererFactory
import shared.LayoutIds
import shared.ViewIds

class AllMapsFragment : Fragment() {

    /**
     * Null until the view model emits a location. Until then, the click handlers use their
     * fallback coordinates.
     */
    private var location: ForecastLocation? = null
    private val viewModel by activityViewModels<CustomContentViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(LayoutIds.fragment_all_maps, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any view missing from the layout is skipped, so its category gets no click handler.
        view.findViewById<View>(ViewIds.local_radar)?.run {
            setOnClickListener { onLocalRadarClick(it) }
        }

        view.findViewById<View>(ViewIds.web_cams_layout)?.run {
            setOnClickListener { onWebCamsClick(it) }
        }

        view.findViewById<View>(ViewIds.air_quality_layout)?.run {
            setOnClickListener { onAirQualityClick(it) }
        }

        view.findViewById<View>(ViewIds.storm_tracker_layout)?.run {
            setOnClickListener { onStormTrackerClick(it) }
        }

        // The ad request is bound to the fragment's lifecycle, not to viewLifecycleOwner.
        view.findViewById<LifecycleAwareNativeAdView>(ViewIds.ad_view)?.run {
            //setup to receive ad
            setRenderers(AdRendererFactory.getRenderers())
            makeRequest(this@AllMapsFragment.lifecycle)
        }

        //listen for location changes
        viewModel.forecastLocation.observe(viewLifecycleOwner) { onLocationChanged(it) }
    }

    // Click listeners for map categories
    private fun onLocalRadarClick(view: View) {
        // No type is passed here, so WeatherMapsActivity uses its default map type.
        WeatherMapsActivity.start(
            requireActivity(),
            lat = location?.lat ?: 40.774672, // default to new york
            lon = location?.lon ?: -73.973019 // default to new york
        )
    }

    private fun onWebCamsClick(view: View) {
        WeatherMapsActivity.start(
            requireActivity(),
            lat = location?.lat ?: 40.774672, // default to new york
            lon = location?.lon ?: -73.973019, // default to new york
            type = 1
        )
    }

    private fun onAirQualityClick(view: View) {
        // Air quality is chosen by the enum ordinal, while web cams pass the literal 1.
        WeatherMapsActivity.start(
            requireActivity(),
            lat = location?.lat ?: 40.774672, // default to new york
            lon = location?.lon ?: -73.973019, // default to new york
            type = WeatherMapsActivity.MapType.AIR_QUALITY.ordinal
        )
    }

    private fun onStormTrackerClick(view: View) {
        // Opens the content screen for the given key rather than a map.
        CustomContentActivity.start(requireActivity(), "storms_and_alerts")
    }

    private fun onLocationChanged(newLocation: ForecastLocation?) {
        // A null emission clears a stored location, which sends the handlers back to their
        // fallback coordinates.
        if (location != newLocation) {
            location = newLocation
        }
    }
}

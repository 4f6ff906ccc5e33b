/*
 * Shows a list of storms for the selected location with native ads inserted, plus a card when
 * there are none. onViewCreated wraps a StormListAdapter in a MoPub recycler adapter, requests
 * ads, and binds the views. It then starts observing the activity-scoped view model's storms
 * result, and each emission updates the card, the list and the loading indicators. Pull-to-refresh
 * calls fetchStorms, whose result comes back through that same observer. As ContentCallbacks, the
 * fragment supplies navigation to the weather map and alerts screens, along with its ad unit IDs
 * and screen name.
 */
package com.belmerix.weather.lib.activity.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.mopub.nativeads.MoPubNativeAdPositioning
import com.mopub.nativeads.MoPubRecyclerAdapter
import com.belmerix.launcher3.ads.AdHelper
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.activity.ContentCallbacks
import com.belmerix.weather.lib.activity.CustomContentViewModel
import com.belmerix.weather.lib.activity.alert.ForecastAlertsActivity
import com.belmerix.weather.lib.model.ForecastLocation
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import coil.ImageLoader
import shared.AdConfigBuilder
import shared.AdLoadedListener
import shared.AdRendererFactory
import shared.MoPubAdFactory
import shared.StormListAdapter

@AndroidEntryPoint(ContentFragment::class)
class StormFragment : Hilt_StormFragment(), ContentCallbacks {

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var materialCardView: MaterialCardView

    private var adRecyclerAdapter: MoPubRecyclerAdapter? = null
    private var stormAdapter: StormListAdapter? = null

    private val viewModel: CustomContentViewModel by activityViewModels {
        requireActivity().defaultViewModelProviderFactory
    }

    @Inject lateinit var imageLoader: ImageLoader

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_storm, container, false)
    }

    override fun onDestroy() {
        adRecyclerAdapter?.destroy()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val requireActivity = requireActivity()
        val stormListAdapter = StormListAdapter(
            requireActivity, this, imageLoader
        )
        val positions = MoPubNativeAdPositioning.MoPubClientPositioning()
            .addFixedPosition(6)
            .enableRepeatingPositions(4)

        val adRecyclerAdapter = MoPubAdFactory.createAdapter(
            requireActivity,
            stormListAdapter,
            positions,
            *AdRendererFactory.getRenderers()
        )
        // screenName here and nativeAdUnit in the ad request resolve to the getScreenName and
        // getNativeAdUnit overrides at the end of this class, which give the hurricane ad unit.
        adRecyclerAdapter.setAdLoadedListener(
            AdLoadedListener(
                adRecyclerAdapter, screenName,
                AdConfigBuilder.getInstance(requireActivity)
            )
        )
        AdHelper.loadNativeAds(requireActivity, adRecyclerAdapter, nativeAdUnit, false)

        // The previous view's wrapper is destroyed only after the new one exists; onDestroy
        // releases whichever wrapper is current last.
        this@StormFragment.adRecyclerAdapter?.destroy()
        this@StormFragment.adRecyclerAdapter = adRecyclerAdapter
        this@StormFragment.stormAdapter = stormListAdapter

        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
        // This fragment calls fetchStorms only from pull-to-refresh; the first list comes from
        // whatever the storms LiveData holds or emits next.
        swipeRefreshLayout.setOnRefreshListener {
            loadStorms()
        }
        materialCardView = view.findViewById<MaterialCardView>(R.id.no_storm_card)!!

        progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)!!
        // The spinner stays up until the first storms emission, which hides it whatever the
        // outcome.
        progressBar.visibility = View.VISIBLE
        recyclerView = view.findViewById<RecyclerView>(R.id.storms_recycler)!!
        // Item changes are treated as never changing the RecyclerView's own size.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adRecyclerAdapter

        // The spacing drawable replaces the default divider; if it cannot be loaded, the default
        // divider stays.
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(recyclerView.context, R.drawable.space_16)?.let { drawable ->
                setDrawable(drawable)
            }
        })

        // Fall back to fixed coordinates while no location is selected
        view.findViewById<MaterialButton>(R.id.view_radar_button)?.let { button ->
            button.setOnClickListener {
                val forecastLocation = viewModel.forecastLocation.value
                // These coordinates feed only the radar button.
                val lat = forecastLocation?.lat ?: 40.774672
                val lon = forecastLocation?.lon ?: -73.973019
                // With no location the id passed is 0, and map type 0 is passed in every case.
                showWeatherMap(forecastLocation?.id ?: 0, lat, lon, 0)
            }
        }

        // Registered on the view lifecycle, so it detaches with the view, and the lateinit views
        // it touches belong to the current view.
        viewModel.storms.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val storms = result.getOrNull()
                // A success with null storms is shown as no network. A success with an empty list
                // shows the no-storm card and clears the list the adapter already had.
                if (storms != null)
                    // Both branches submit the same list; only the no-storm card's visibility
                    // differs.
                    if (storms.isEmpty()) {
                        materialCardView.visibility = View.VISIBLE
                        stormAdapter?.submitList(storms)
                    } else {
                        materialCardView.visibility = View.GONE
                        stormAdapter?.submitList(storms)
                    }
                else
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.network_unavailable),
                        Toast.LENGTH_LONG
                    ).show()
            } else Toast.makeText(
                requireContext(),
                getString(R.string.toast_an_error_occurred),
                Toast.LENGTH_LONG
            ).show()

            // Runs for every emission, success or failure, ending both the initial spinner and any
            // pull-to-refresh.
            progressBar.visibility = View.GONE
            swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun loadStorms() {
        // Pull-to-refresh fetches for the selected location; the fixed coordinates apply only
        // while none is selected.
        val location = viewModel.forecastLocation.value
        val lat = location?.lat ?: 40.774672
        val lon = location?.lon ?: -73.973019
        // Completion is seen only through the storms observer, which stops the refresh indicator.
        viewModel.fetchStorms(lat, lon)
    }

    override fun showWeatherMap(forecastLocationId: Long, lat: Double, lon: Double, mapType: Int) {
        // Starts the map activity by its class name string, passing only latitude, longitude and
        // map_type; forecastLocationId is not forwarded.
        startActivity(Intent().setClassName(requireActivity(), "com.belmerix.weather.lib.activity.map.WeatherMapsActivity")
            .putExtra("latitude", lat).putExtra("longitude", lon).putExtra("map_type", mapType))
    }

    override fun showForecastAlerts(forecastLocationId: Long, lat: Double, lon: Double) {
        // Unlike the map, the alerts screen also receives the location id.
        ForecastAlertsActivity.start(requireActivity(), forecastLocationId, lat, lon)
    }

    /**
     * Returns the view's lifecycle rather than the fragment's, so calling it while no view exists
     * throws.
     */
    override fun getFragmentLifecycle(): Lifecycle = viewLifecycleOwner.lifecycle

    override fun getNativeBannerAdUnit(): String = getString(R.string.native_banner_hurricane)

    override fun getNativeAdUnit(): String = getString(R.string.native_hurricane)

    override fun getScreenName(): String = "hurricane_fragment"

}

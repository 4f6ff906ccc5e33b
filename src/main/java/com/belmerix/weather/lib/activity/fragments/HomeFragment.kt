/*
 * Builds the home screen as one scrolling list: weather content cards first, then an article feed,
 * each wrapped in a native-ad adapter and joined by a ConcatAdapter. The activity-scoped view
 * model supplies the location, the forecast as JSON and hurricane data, and the content is
 * refreshed only once both a location and a parsed forecast are held. Scroll listeners set the app
 * bar elevation, shrink or extend the premium button, and start the article feed and its ads after
 * one screen height of scrolling. Both ad adapters are destroyed in onDestroy and before each is
 * recreated in onViewCreated.
 */
package com.belmerix.weather.lib.activity.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.gson.Gson
import com.mopub.nativeads.MoPubNativeAdPositioning
import com.mopub.nativeads.MoPubRecyclerAdapter
import com.belmerix.launcher3.ads.AdHelper
import com.belmerix.launcher3.ads.AdPolicy
import com.belmerix.launcher3.util.ThemeUtils
import com.belmerix.launcher3.view.SpacingDecoration
import com.belmerix.spoco.articles.ui.ArticleSort
import app.core.BindingViewHolder
import app.core.DimenUtil
import app.core.Expandable
import app.core.ListItem
import coil.ImageLoader
import common.ArticleOptions
import common.ArticlesBuilder
import com.belmerix.weather.api.model.OneCallForecast
import com.belmerix.weather.lib.activity.ContentCallbacks
import com.belmerix.weather.lib.activity.ContentHost
import com.belmerix.weather.lib.activity.UVIndexDialogHandler
import com.belmerix.weather.lib.activity.CustomContentActivity
import com.belmerix.weather.lib.activity.CustomContentViewModel
import com.belmerix.weather.lib.model.ForecastLocation
import com.belmerix.weather.lib.activity.map.WeatherMapsActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import shared.AdConfigBuilder
import shared.AdLoadedListener
import shared.AdRendererFactory
import shared.AttrIds
import shared.ContentAdapter
import shared.LayoutIds
import shared.MoPubAdFactory
import shared.StringIds
import shared.ViewIds
import timber.log.Timber

@AndroidEntryPoint(ContentFragment::class)
class HomeFragment: Hilt_HomeFragment(), ContentCallbacks, UVIndexDialogHandler {
    /**
     * Injected by Hilt and handed to the content adapter for its images.
     */
    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Stays null until onViewCreated runs, so every lifecycle callback reaches it through a safe
     * call.
     */
    private var contentAdapter: ContentAdapter? = null
    /**
     * Wraps the content adapter with ads at fixed positions 9 and 16, and reloads them on every
     * content refresh.
     */
    private var topAdsAdapter: MoPubRecyclerAdapter? = null
    /**
     * Wraps the article feed with one ad at position 5; its ads load only after
     * ArticlesScrollListener fires.
     */
    private var bottomAdsAdapter: MoPubRecyclerAdapter? = null
    private var premiumFab: ExtendedFloatingActionButton? = null

    /**
     * Holds the last location and parsed forecast; refreshContent does nothing until both are
     * non-null.
     */
    private var forecastLocation: ForecastLocation? =  null
    private var weatherResponse: OneCallForecast? = null
    private val viewModel: CustomContentViewModel by activityViewModels()
    /**
     * Lives on the fragment instance, not the view, so the confetti plays once even if the view is
     * recreated.
     */
    private var firstShow = true

    override fun getFragmentLifecycle(): Lifecycle = viewLifecycleOwner.lifecycle

    override fun getScreenName(): String = "custom_content_fragment"

    override fun getNativeAdUnit(): String = getString(StringIds.native_custom_content_activity)

    override fun getNativeBannerAdUnit(): String = getString(StringIds.native_banner_custom_content_activity)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(LayoutIds.fragment_home, container, false)

    /**
     * Only the coordinates and map type are passed on; the location id is not used.
     */
    override fun showWeatherMap(forecastLocationId: Long, lat: Double, lon: Double, mapType: Int) {
        WeatherMapsActivity.start(requireActivity(), lat, lon, mapType)
    }

    override fun showForecastAlerts(forecastLocationId: Long, lat: Double, lon: Double) {
        // Starts the alerts screen by class name and passes the location id and coordinates as
        // extras.
        startActivity(Intent().setClassName(requireActivity(), "com.belmerix.weather.lib.activity.alert.ForecastAlertsActivity")
            .putExtra("forecast_location_id", forecastLocationId).putExtra("location_lat", lat).putExtra("location_lon", lon))
    }

    /**
     * The ad adapters outlive the view and are released only here, apart from the replacement in
     * onViewCreated.
     */
    override fun onDestroy() {
        topAdsAdapter?.destroy()
        bottomAdsAdapter?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        contentAdapter?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        contentAdapter?.resume(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = HomeContentAdapter(this, requireActivity(), imageLoader)
        // Ads are turned off in the adapter when AdPolicy reports the user as ad-free.
        adapter.setAdsEnabled(!AdPolicy.isAdFree(requireContext()))

        val topPositioning = MoPubNativeAdPositioning.MoPubClientPositioning().addFixedPosition(9).addFixedPosition(16)
        // Releases the adapter left from an earlier view before replacing it; onDestroy would not
        // catch it.
        topAdsAdapter?.destroy()
        topAdsAdapter = createAdAdapter(adapter, topPositioning)
        contentAdapter = adapter

        val articlesAdapter = ArticleOptions(requireActivity())
        val bottomPositioning = MoPubNativeAdPositioning.MoPubClientPositioning().addFixedPosition(5)

        bottomAdsAdapter?.destroy()
        bottomAdsAdapter = createAdAdapter(articlesAdapter, bottomPositioning)

        // The button is visible only when the host is a ContentHost with premium enabled. hide()
        // at the end keeps it hidden until updateFabState shows it after a forecast arrives.
        premiumFab = view.findViewById<ExtendedFloatingActionButton?>(ViewIds.premium_fab)?.apply {
            visibility = if ((activity as? ContentHost)?.isPremiumEnabled() == true) View.VISIBLE else View.GONE
            // The click goes by premium source: offerwall, or a rewarded video that is shown only
            // when the host is a CustomContentActivity; any other source does nothing.
            setOnClickListener { view ->
                if ((activity as? ContentHost)?.getPremiumSource() == "source_offerwall")
                    (activity as? ContentHost)?.showOfferwall()
                else if ((activity as? ContentHost)?.getPremiumSource() == "source_rewarded_video" ) {
                    if (activity is CustomContentActivity) (activity as CustomContentActivity).showRewardedVideo()
                }
            }
            hide()
        }
        view.findViewById<RecyclerView?>(ViewIds.custom_content_recycler_view)?.apply {
            // The top padding is 8dp and the bottom padding is eight times that, 64dp.
            val padding = DimenUtil.dpToPx(8f)
            setPadding(paddingLeft, padding, paddingRight, padding * 8)
            addItemDecoration(SpacingDecoration(padding))
            // Raises the app bar elevation as the list scrolls away from the top
            addOnScrollListener(object: RecyclerView.OnScrollListener() {
                // The app bar is looked up on the first scroll and cached; the cast throws if the
                // activity has no such view.
                private var appBar: AppBarLayout? = null
                private val elevationThreshold = DimenUtil.dpToPx(4f)
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val scrollY = recyclerView.computeVerticalScrollOffset()

                    val appBarLayout = appBar ?: requireActivity().findViewById<View>(ViewIds.app_bar_layout) as AppBarLayout

                    // The elevation is the scroll offset clamped to 0 through 4dp: an offset of
                    // 2dp gives 2dp, and 100dp gives 4dp.
                    val elevation = scrollY.coerceAtMost(elevationThreshold)
                    ViewCompat.setElevation(appBarLayout, elevation.coerceAtLeast(0).toFloat())

                    appBar = appBarLayout
                }

            })
            // Shrinks the premium button while scrolling and extends it again at the top
            addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Extends again only when scrolling has stopped, the list is back at the very
                    // top and the button is shrunk.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !(premiumFab?.isExtended == true) && computeVerticalScrollOffset() == 0)
                        premiumFab?.extend()
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Any vertical movement, up or down, shrinks an extended button.
                    if (dy != 0 && premiumFab?.isExtended == true) premiumFab?.shrink()
                }

            })
            addOnScrollListener(ArticlesScrollListener(this, this@HomeFragment, articlesAdapter))
            // The order sets the layout: content with its ads first, then the article feed with
            // its ads.
            this.adapter = ConcatAdapter(topAdsAdapter, bottomAdsAdapter)
        }

        // Equal locations are ignored, so a repeated emission does not trigger a refresh.
        viewModel.forecastLocation.observe(viewLifecycleOwner) { forecastLocation ->
            if (this.forecastLocation != forecastLocation) {
                this.forecastLocation = forecastLocation
                refreshContent()
            }
        }
        // If parsing throws, the error is logged and the previous forecast stays, with no refresh
        // and no button update. A null JSON string makes Gson return null, which leaves
        // refreshContent idle and hides the button.
        viewModel.forecastJson.observe(viewLifecycleOwner) { json ->
            try {
                weatherResponse = Gson().fromJson(json, OneCallForecast::class.java)
                refreshContent()
                updateFabState()
            } catch (e: Exception) {
                Timber.e(e, "onChanged: error parsing forecast, %s", e.message)
            }
        }

        // A null hurricane is skipped, so the adapter keeps whatever it had before.
        viewModel.hurricane.observe(viewLifecycleOwner) { hurricane ->
            if (hurricane != null) contentAdapter?.setHurricane(hurricane)
        }
    }

    private fun updateFabState() {
        // The button shows only when a forecast is held and the host reports premium enabled. Only
        // the first show passes the callback that plays the confetti.
        if (weatherResponse?.let { (activity as? ContentHost)?.isPremiumEnabled() } == true) {
            if (firstShow) {
                firstShow = false
                premiumFab?.show(FabShowCallback())
            }
            else premiumFab?.show()
        } else {
            premiumFab?.hide()
        }
    }

    /**
     * Each refresh hands the pair to the adapter, loads the top ads again and shows the progress
     * bar only while the adapter has no items.
     */
    private fun refreshContent() {
        forecastLocation?.let { forecastLocation ->
            weatherResponse?.let { weatherResponse ->
                contentAdapter?.setForecast(forecastLocation, weatherResponse)
                topAdsAdapter?.loadAds(getNativeAdUnit())

                val progressBar = view?.findViewById<View>(ViewIds.progress_bar)
                if (contentAdapter?.itemCount == 0) {
                    progressBar?.visibility = View.VISIBLE
                } else {
                    progressBar?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Each wrapped adapter gets the shared renderers and a loaded-ads listener tagged with this
     * screen's name and the ad config.
     */
    private fun createAdAdapter(adapter: RecyclerView.Adapter<*>?, pos: MoPubNativeAdPositioning.MoPubClientPositioning): MoPubRecyclerAdapter {
        return MoPubAdFactory
            .createAdapter(requireActivity(), adapter, pos, *AdRendererFactory.getRenderers())
            .apply { setAdLoadedListener(AdLoadedListener(this, screenName, AdConfigBuilder.getInstance(requireContext()))) }
    }

    // Plays a confetti burst behind the premium button the first time it is shown
    inner class FabShowCallback: ExtendedFloatingActionButton.OnChangedCallback() {
        /**
         * After a 1000ms delay, bursts 300 particles from half the button's width and height, or
         * half the confetti view's size if the button is gone. For example, a 200×56px button
         * gives the point (100, 28). The particles go in all directions and fade over 2000ms.
         */
        override fun onShown(button: ExtendedFloatingActionButton) {
            view?.findViewById<KonfettiView?>(ViewIds.konfetti)?.let { konfettiView ->
                konfettiView.postDelayed({
                    val x = (premiumFab?.width ?: konfettiView.width) / 2f
                    val y = (premiumFab?.height ?: konfettiView.height) / 2f
                    konfettiView.build()
                        .addColors(Color.parseColor("#f0785a"), Color.parseColor("#f3d55b"), Color.parseColor("#24ae5f"))
                        .addShapes(Shape.Square, Shape.Circle)
                        .addSizes(Size(3, 4f))
                        .setDirection(0.0, 359.0)
                        .setFadeOutEnabled(true)
                        .setPosition(x, y)
                        .setSpeed(1f, 3f)
                        .setTimeToLive(2000L)
                        .burst(300)
                }, 1000)
            }
        }

    }

    /**
     * Any expandable item that is still collapsed is expanded when bound, so cards on this screen
     * always appear open.
     */
    inner class HomeContentAdapter(fragment: HomeFragment, activity: FragmentActivity, imageLoader: ImageLoader): ContentAdapter(activity, fragment, imageLoader) {
        override fun onBindViewHolder(holder: BindingViewHolder, item: ListItem, i: Int) {
            super.onBindViewHolder(holder, item, i)
            if (item is Expandable && !item.isExpanded)
                item.expand()
        }

    }

    // Loads the article feed once the list has been scrolled by one screen height
    private class ArticlesScrollListener(private val list: RecyclerView, private val homeFragment: HomeFragment, private val feedAdapter: ArticleOptions): RecyclerView.OnScrollListener() {
        /**
         * Net vertical scroll since the listener was added; scrolling up subtracts from it.
         */
        private var scrolledDistance = 0
        private var screenHeight = list.resources.displayMetrics.heightPixels

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scrolledDistance += dy
            // With a 2000px screen, scrolls of 800, 800 and 500 reach 2100 on the third and
            // trigger the load. Removing the listener first keeps the load from running more than
            // once.
            if (scrolledDistance >= screenHeight) {
                list.removeOnScrollListener(this)
                // The feed key joins the screen name and the app's package name with a hyphen.
                val s = "${homeFragment.screenName}-${homeFragment.requireActivity().packageName}"
                ArticlesBuilder(
                    homeFragment.requireActivity(),
                    feedAdapter,
                    s
                ).apply {
                    setSort(ArticleSort.NEW.getValue())
                    start(3, null)
                }
                // Bottom ads are requested into the article feed's ad adapter only here, once the
                // feed has been started.
                AdHelper.loadNativeAds(homeFragment.requireActivity(), homeFragment.bottomAdsAdapter, homeFragment.getNativeAdUnit(), false)
            }
        }

    }
}

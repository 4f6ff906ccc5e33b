/*
 * Shows an hourly forecast list with native ads mixed in. Each time the view is created, a
 * ForecastListAdapter is wrapped in a MoPub recycler adapter that places ads at position 6 and
 * then at a repeating interval. Ads are requested, and the wrapper becomes the RecyclerView's
 * adapter. The activity-scoped view model's forecastJson LiveData then drives parseForecast, which
 * stores the parsed response in weatherResponse and submits a trimmed hour list to the inner
 * adapter. AdSpacingDecoration asks the wrapper which rows are ads so it can paint their
 * background.
 */
package com.belmerix.weather.lib.activity.fragments

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import carbon.widget.FrameLayout
import com.google.gson.Gson
import com.mopub.nativeads.MoPubNativeAdPositioning
import com.mopub.nativeads.MoPubRecyclerAdapter
import com.belmerix.launcher3.ads.AdHelper
import com.belmerix.launcher3.util.BaseActivity
import com.belmerix.weather.api.model.OneCallForecast
import com.belmerix.weather.api.model.UnifiedWeatherResponse
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.activity.CustomContentViewModel
import dagger.hilt.android.AndroidEntryPoint
import shared.AdConfigBuilder
import shared.AdLoadedListener
import shared.AdRendererFactory
import shared.ForecastListAdapter
import shared.MoPubAdFactory
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class HourlyForecastFragment : Hilt_HourlyForecastFragment() {

    /**
     * Scoped to the activity, so this fragment shares forecastJson with anything else in the
     * activity that uses CustomContentViewModel.
     */
    private val viewModel: CustomContentViewModel by activityViewModels {
        requireActivity().defaultViewModelProviderFactory
    }

    private var weatherResponse: UnifiedWeatherResponse? = null

    private var forecastAdapter: ForecastListAdapter? = null
    private var adRecyclerAdapter: MoPubRecyclerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_hourly_forecast, container, false)
    }

    /**
     * The ad adapter is rebuilt with each view, releasing the previous one; the last one is
     * released here, when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        adRecyclerAdapter?.destroy()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val forecastListAdapter = ForecastListAdapter().apply {
            // Ads go at wrapped position 6 and then repeat at the interval AdHelper returns for
            // the hourly row layout.
            val positions = MoPubNativeAdPositioning.MoPubClientPositioning()
                .addFixedPosition(6)
                .enableRepeatingPositions(AdHelper.getAdInterval(context, R.layout.cc_holder_hourly_details_view_vertical))

            // The wrapper from a previous view is released before a new one is created, since
            // onDestroy frees only the last one.
            this@HourlyForecastFragment.adRecyclerAdapter?.destroy()
            adRecyclerAdapter = MoPubAdFactory.createAdapter(
                requireActivity(),
                this,
                positions,
                *AdRendererFactory.getRenderers()
            )
            // The listener gets the same wrapper plus the hosting activity's screen name, so the
            // activity must be a BaseActivity or this cast throws.
            adRecyclerAdapter?.setAdLoadedListener(
                AdLoadedListener(
                    this@HourlyForecastFragment.adRecyclerAdapter!!,
                    (requireActivity() as BaseActivity).screenName,
                    AdConfigBuilder.getInstance(requireContext())
                )
            )
        }
        val nativeAdUnit = getString(R.string.native_custom_content_activity)
        // Ads are requested before the wrapper is attached to the RecyclerView; the !! relies on
        // the assignment inside apply having already run.
        AdHelper.loadNativeAds(requireActivity(), adRecyclerAdapter!!, nativeAdUnit, false)

        view.findViewById<RecyclerView>(R.id.recycler_view)?.let {
            val divider =
                ContextCompat.getColor(it.context, R.color.md_grey_200_dark)
            // The divider colour fills ad rows, and the decoration checks rows against this same
            // wrapper.
            it.addItemDecoration(AdSpacingDecoration(divider, adRecyclerAdapter!!))
            it.adapter = adRecyclerAdapter
        }

        this@HourlyForecastFragment.adRecyclerAdapter = adRecyclerAdapter
        this@HourlyForecastFragment.forecastAdapter = forecastListAdapter

        // Observing with the view lifecycle stops updates when the view is destroyed; the observer
        // is registered again on the next onViewCreated, which also builds fresh adapters.
        viewModel.forecastJson.observe(viewLifecycleOwner) {
            parseForecast(it)
        }
    }

    private fun updateForecastList() {
        // Drops entry 0 and keeps up to the next 23 hours; fewer hours give a shorter list. A null
        // response or list submits an empty list.
        val forecastList = weatherResponse?.hourlyWeatherForecast?.dataList?.drop(1)?.take(23)
        // Example: 48 hourly entries give entries 1 through 23, and 10 entries give 9.
        forecastAdapter?.submitList(forecastList?.toList() ?: emptyList())
    }

    private fun parseForecast(curForecastJSON: String?) {
        try {
            val gson = Gson()
            // The JSON is the location's one-call forecast. If fromJson throws, weatherResponse
            // keeps its previous value.
            weatherResponse = gson.fromJson(curForecastJSON, OneCallForecast::class.java)?.let { UnifiedWeatherResponse(null, it) }
            updateForecastList()
        } catch (e: Exception) {
            // A parse failure is only logged, and the list keeps what it last showed.
            Timber.e(e, "onChanged: error parsing forecast, %s", e.message)
        }
    }

    /**
     * Paints a background behind native ad rows, including their vertical margins.
     */
    class AdSpacingDecoration(
        @ColorInt color: Int,
        private val nativeWrapper: MoPubRecyclerAdapter
    ) :
        RecyclerView.ItemDecoration() {

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            setColor(color)
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            parent.children.forEach {
                (it as? FrameLayout)?.setCornerRadius(0f)
                val position = parent.getChildLayoutPosition(it)
                // getChildLayoutPosition counts positions in the wrapper, ads included, which is
                // the position space isAd works in.
                if (nativeWrapper.isAd(position)) {
                    // onDraw runs before the children are drawn, so the rect sits behind the ad
                    // row. Example: a child with top 100 and topMargin 8, and bottom 300 and
                    // bottomMargin 8, is filled from 92 to 308. Layout params without margins add
                    // 0.
                    c.drawRect(
                        it.left.toFloat(),
                        it.top.toFloat() - ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0),
                        it.right.toFloat(),
                        it.bottom.toFloat() + ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0),
                        paint
                    )
                }
            }
        }
    }

}

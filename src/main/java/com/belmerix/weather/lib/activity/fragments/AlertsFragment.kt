/*
 * Shows weather alerts in a list, with article content and native ads after them. The alerts come
 * from an activity-scoped view model, so the fragment shares that data with its host activity.
 * onViewCreated first builds two adapters: AlertsAdapter for the alert rows, and a MoPub adapter
 * that wraps the article list and inserts ads into it. It joins them in a ConcatAdapter, then
 * starts observing alerts. Each emission runs onAlertsChanged, which rebuilds the whole row list
 * of AlertsAdapter, starting with a fresh banner item.
 */
package com.belmerix.weather.lib.activity.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mopub.nativeads.MoPubNativeAdPositioning
import com.mopub.nativeads.MoPubRecyclerAdapter
import com.belmerix.launcher3.ads.AdHelper
import com.belmerix.launcher3.ads.LifecycleAwareNativeAdView
import com.belmerix.launcher3.view.LauncherAdapter
import com.belmerix.launcher3.view.SpacingDecoration
import com.belmerix.spoco.articles.ui.ArticleSort
import com.belmerix.weather.api.model.WeatherAlert
import com.belmerix.weather.lib.activity.CustomContentViewModel
import com.belmerix.weather.lib.activity.alert.AlertDetailsActivity
import app.core.Analytics
import app.core.DimenUtil as DimenUtils
import common.AlertItem
import common.AlertViewHolder
import common.ArticleOptions
import common.ArticlesBuilder
import common.CollapsibleItem
import common.ContentItem
import common.ContentViewHolder
import common.EmptyItem
import common.EmptyViewHolder
import common.HeaderItem
import common.HeaderViewHolder
import common.NativeBannerViewHolder
import com.home.weather.radar.R.drawable as StormIconRes
import com.home.weather.radar.R.id as ViewIds
import com.home.weather.radar.R.layout as LayoutIds
import com.home.weather.radar.R.string as StringIds
import shared.AdConfigBuilder as AdTracker
import shared.AdLoadedListener
import shared.AdRendererFactory
import shared.MoPubAdFactory

class AlertsFragment : Fragment() {

    /**
     * Holds the banner, header, alert and empty rows. It is null until onViewCreated runs, and
     * onAlertsChanged depends on it having been set first.
     */
    private var alertsAdapter: AlertsAdapter? = null
    private var contentAdapter: ArticleOptions? = null
    /**
     * Wraps contentAdapter so that native ads are mixed into the articles. It is released both in
     * onDestroy and before it is rebuilt.
     */
    private var adapter: MoPubRecyclerAdapter? = null

    private fun getNativeAlertsTitle() = getString(StringIds.native_alerts)
    private fun getNativeBannerAlertsTitle() = getString(StringIds.native_banner_alerts)

    /**
     * A new collapsible banner is built on every alert update. Type 4 is the view type that
     * AlertsAdapter maps to NativeBannerViewHolder. The ad view is tied to the fragment's
     * lifecycle, not the view's.
     */
    private fun createNativeAdItem(): ContentItem {
        val context = requireContext()
        return CollapsibleItem(
            LifecycleAwareNativeAdView(context, null).apply {
                adUnit = getNativeBannerAlertsTitle()
                screen = screenName
                isBanner = true
                clickToken = context.getString(StringIds.ad_native_clicked_adjust_id)
                impressionToken = context.getString(StringIds.ad_native_impression_adjust_id)
                setRenderers(AdRendererFactory.getRenderers())
            },
            lifecycle,
            type = 4
        )
    }

    private val viewModel by activityViewModels<CustomContentViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(LayoutIds.fragment_alerts, container, false)

    /**
     * The MoPub adapter has to be destroyed explicitly, so that it stops its ad loading and
     * releases its renderers.
     */
    override fun onDestroy() {
        adapter?.destroy()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //setup alerts view
        val alertsView: RecyclerView = view.findViewById<RecyclerView>(ViewIds.alerts_recycler)!!
        // Clicking an alert opens its details screen, then logs a click event with the alert's id.
        alertsAdapter = AlertsAdapter(requireContext()) { alert ->
            AlertDetailsActivity.start(requireContext(), alert)
            Analytics.logEvent(requireContext(), "alert_clicked", mapOf("alert_id" to alert.id))
        }

        //add some space between items
        val margin = DimenUtils.dpToPx(8f).toInt()
        alertsView.addItemDecoration(SpacingDecoration(margin))

        //setup native banner adapter
        contentAdapter = ArticleOptions(requireActivity())
        // onViewCreated can run more than once for a single fragment instance, for example when
        // the view is recreated from the back stack. The previous adapter is released here before
        // it is replaced.
        adapter?.destroy()
        // The client positioning places one ad at fixed position 4 within the article rows. The
        // loaded listener reports ad loads under this fragment's screen name.
        adapter = MoPubAdFactory.createAdapter(
            requireActivity(),
            contentAdapter!!,
            MoPubNativeAdPositioning.MoPubClientPositioning().addFixedPosition(4),
            *AdRendererFactory.getRenderers()
        ).apply {
            setAdLoadedListener(AdLoadedListener(this@apply, screenName, AdTracker.getInstance(requireActivity())))
            AdHelper.loadNativeAds(
                requireActivity(),
                this,
                getNativeAlertsTitle(),
                false
            )
        }

        // Fills contentAdapter with articles, sorted newest first, and tags them with the same
        // screen name used for the ads.
        ArticlesBuilder(requireActivity(), contentAdapter!!, screenName).run {
            setSort(ArticleSort.NEW.getValue())
            start(3, null)
        }

        // The ConcatAdapter shows every AlertsAdapter row before any article or ad row. The last
        // alert row is the web articles header, so that header sits directly above the articles.
        alertsView.adapter = ConcatAdapter(
            alertsAdapter, //show alerts first
            adapter //show articles below this
        )

        //update adapter as alerts change
        viewModel.alerts.observe(viewLifecycleOwner) { onAlertsChanged(it) }
    }

    /**
     * An impression is logged for each alert on every emission. An alert that appears in several
     * updates is therefore counted several times.
     */
    private fun onAlertsChanged(alerts: List<WeatherAlert>) {
        //collect impressions
        for (alert in alerts) {
            Analytics.logEvent(
                requireContext(),
                "alert_impression",
                mapOf("alert_id" to alert.id)
            )
        }

        val items = mutableListOf<ContentItem>()
        items.add(createNativeAdItem())

        //collect alert items from alerts
        val alertItems = alerts.map { AlertItem(it, 2) }
        // Three alerts, for example, give seven rows: banner, "your alerts" header, alert 0,
        // "nearby" header, alerts 1 and 2, and the articles header. No alerts give three rows:
        // banner, empty row and articles header.
        when (alertItems.size) {
            0 -> items.add(EmptyItem(3))
            1 -> {
                items.add(HeaderItem(StormIconRes.ic_warning_white_24dp, getString(StringIds.your_alerts), 1))
                items.add(alertItems[0])
            }
            else -> {
                //first alert under yours, the rest under nearby
                items.add(HeaderItem(StormIconRes.ic_warning_white_24dp, getString(StringIds.your_alerts), 1))
                items.add(alertItems[0])
                items.add(HeaderItem(StormIconRes.ic_warning_white_24dp, getString(StringIds.nearby), 1))
                items.addAll(alertItems.subList(1, alertItems.size))
            }
        }

        //add header for web articles
        items.add(HeaderItem(StormIconRes.ic_public_white_24dp, getString(StringIds.title_mobile_web_articles), 1))

        // Replacing the list resets every row at once, banner included.
        alertsAdapter!!.items = items
    }

    private val screenName
        get() = "alerts_fragment"

    /**
     * The trailing number given to each item constructor is its view type: 1 header, 2 alert, 3
     * empty, 4 native banner. Any other number makes onCreateViewHolder throw.
     */
    inner class AlertsAdapter(
        context: Context,
        private val listener: (WeatherAlert) -> Unit
    ) : LauncherAdapter<ContentItem, ContentViewHolder<out ContentItem>>(context, null, null) {

        /**
         * The cast holds because this listener is attached only in the AlertViewHolder branch.
         */
        private fun onItemClicked(item: ContentItem, view: View) {
            listener((item as AlertItem).alert)
        }

        override fun onCreateViewHolder(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewType: Int
        ) = when (viewType) {
            1 -> HeaderViewHolder(layoutInflater.inflate(LayoutIds.cc_holder_header, viewGroup, false))
            2 -> AlertViewHolder(
                layoutInflater.inflate(
                    LayoutIds.fragment_forecast_alerts_alert_item,
                    viewGroup,
                    false
                )
            )
            3 -> EmptyViewHolder(layoutInflater.inflate(LayoutIds.empty_alerts_item, viewGroup, false))
            4 -> NativeBannerViewHolder(
                layoutInflater.inflate(
                    LayoutIds.cc_holder_native_banner,
                    viewGroup,
                    false
                )
            )
            else -> throw IllegalArgumentException("Unrecognized adapter item view type, $viewType")
        }

        override fun onBindViewHolder(holder: ContentViewHolder<*>, item: ContentItem, position: Int) {
            when (holder) {
                is HeaderViewHolder -> holder.bind(item as HeaderItem)
                is AlertViewHolder -> {
                    holder.bind(item as AlertItem)
                    holder.itemView.setOnClickListener { onItemClicked(item, it) }
                }
                is EmptyViewHolder -> holder.bind(item as EmptyItem)
                is NativeBannerViewHolder -> {
                    val viewItem = item as CollapsibleItem
                    holder.bind(viewItem)
                    // Rows are rebound as they scroll back into view. The load only runs when the
                    // item has not loaded yet, so rebinding sends no new ad request.
                    if (!viewItem.isLoaded) {
                        viewItem.load()
                    }
                }
            }
        }

        /**
         * Each row's view type comes from its item, so the row list alone decides which holder is
         * built.
         */
        override fun getItemViewType(position: Int) = mItems[position].viewType
    }

    companion object
}

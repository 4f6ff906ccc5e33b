/*
 * Shows one sorted page of articles in a RecyclerView with MoPub native ads mixed in. onCreate
 * settles the sort, creates the article adapter, wraps it in the ad adapter and starts ad loading.
 * onCreateView then attaches that wrapper to the list and, only when online, starts an
 * ArticlesBuilder on the same article adapter. newInstance and onSaveInstanceState carry the sort
 * across creation and recreation, and onDestroy releases the wrapper.
 */
package com.belmerix.spoco.articles.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.mopub.nativeads.MoPubNativeAdPositioning
import com.mopub.nativeads.MoPubRecyclerAdapter
import app.core.BaseAnalyticsActivity
import app.core.DimenUtil
import com.belmerix.launcher3.ads.AdHelper
import com.belmerix.launcher3.view.SpacingDecoration
import com.belmerix.spoco.Ids
import com.belmerix.spoco.Layouts
import com.belmerix.spoco.Strings
import com.belmerix.utilities.network.NetworkUtils
import common.ArticleOptions
import common.ArticlesBuilder
import shared.AdConfigBuilder
import shared.AdLoadedListener
import shared.AdRendererFactory
import shared.MoPubAdFactory

class ArticlesListFragment : Fragment() {

    /**
     * Passed both to the ad wrapper and to the ArticlesBuilder, so both work on the same list
     * data.
     */
    private lateinit var articlesAdapter: ArticleOptions
    private lateinit var nativeWrapper: MoPubRecyclerAdapter
    private var sort = ArticleSort.NEW

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over arguments, and the two use different encodings. Saved
        // state holds sort.toString() and is read back with valueOf, which throws on a name it
        // does not know. Arguments hold getValue() and are read with fromKey. Swapping the two
        // would misparse the sort.
        if (savedInstanceState != null) {
            val sortString = savedInstanceState.getString("articleSort", ArticleSort.NEW.toString())
            sort = ArticleSort.valueOf(sortString)
        } else {
            arguments?.let {
                sort = ArticleSort.fromKey(requireArguments().getString("articleSort", ArticleSort.NEW.getValue()))
            }
        }

        val context = requireActivity()
        articlesAdapter = ArticleOptions(context)

        val placementId = getString(Strings.native_mobile_web_article_list)
        // The first ad goes at list position 2 and then repeats every 6 positions after it, for
        // example at 2, 8 and 14 as the list grows.
        val settings = MoPubNativeAdPositioning.MoPubClientPositioning()
                .addFixedPosition(2)
                .enableRepeatingPositions(6)

        // The wrapper is built here, before any view exists, because onCreateView sets it as the
        // RecyclerView adapter and needs it ready.
        nativeWrapper = MoPubAdFactory.createAdapter(requireActivity(), articlesAdapter, settings, *AdRendererFactory.getRenderers())
        nativeWrapper.setAdLoadedListener(AdLoadedListener(
                nativeWrapper, (requireActivity() as BaseAnalyticsActivity).screenName,
                AdConfigBuilder.getInstance(requireContext())))
        AdHelper.loadNativeAds(requireActivity(), nativeWrapper, placementId, false)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val rootView = inflater.inflate(Layouts.fragment_articles_list, container, false)

        val networkError = rootView.findViewById<TextView>(Ids.network_error)!!
        val recyclerView = rootView.findViewById<RecyclerView>(Ids.articles_list_recycler_view)!!

        val padding = DimenUtil.dpToPx(10)
        recyclerView.addItemDecoration(SpacingDecoration(padding))
        recyclerView.adapter = nativeWrapper
        // Connectivity is checked only when the view is created. When offline, the error text is
        // shown and no articles are requested until the view is created again.
        if (NetworkUtils.isConnected(requireContext())) {
            // Every setting is applied inside apply before attachTo and start, so start runs with
            // this sort and any package filter already in place.
            val articlesBuilder = ArticlesBuilder(requireActivity(), articlesAdapter, (requireActivity() as BaseAnalyticsActivity).screenName)
                    .apply {
                        autoLoad = false
                        setSort(sort.getValue())
                        // Only when running as com.belmerix.spoco is the feed filtered to that one
                        // package and given the large limit.
                        if (requireContext().packageName == "com.belmerix.spoco") {
                            setPackageFilter("com.home.weather.radar")
                            limit = 5000000
                        }
                    }
            ArticlesBuilder.attachTo(articlesBuilder, recyclerView)
            articlesBuilder.start(15, null)
        } else {
            networkError.visibility = View.VISIBLE
        }

        return rootView
    }

    /**
     * The ad wrapper is released before the fragment's own teardown; it was set in onCreate, so it
     * is initialized by now.
     */
    override fun onDestroy() {
        nativeWrapper.destroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("articleSort", sort.toString())
    }

    companion object {
        internal fun newInstance(articleSort: ArticleSort): ArticlesListFragment {
            val fragment = ArticlesListFragment()
            fragment.arguments = bundleOf(
                    "articleSort" to articleSort.getValue()
            )
            return fragment
        }
    }
}

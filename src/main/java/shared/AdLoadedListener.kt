/*
 * Reports each native ad that the wrapping recycler adapter places or removes as an analytics
 * event, tagged with the screen name and the row position, and sends it with the context held by
 * the shared ad config.
 */
package shared

import app.core.Analytics
import com.mopub.nativeads.MoPubNativeAdLoadedListener
import com.mopub.nativeads.MoPubRecyclerAdapter

/**
 * Logs each native ad placed in or removed from a screen's list.
 */
class AdLoadedListener(
    private val adapter: MoPubRecyclerAdapter,
    private val screenName: String,
    private val config: AdConfigBuilder
) : MoPubNativeAdLoadedListener {

    override fun onAdLoaded(position: Int) {
        Analytics.logEvent(config.context, "native_ad_loaded", mapOf("screen" to screenName, "position" to position))
    }

    override fun onAdRemoved(position: Int) {
        Analytics.logEvent(config.context, "native_ad_removed", mapOf("screen" to screenName, "position" to position))
    }
}

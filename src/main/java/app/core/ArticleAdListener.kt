/*
 * Turns ad revenue, load and click callbacks for an article screen into analytics events. Each
 * event name comes from the AdsConfig, and a null or empty name skips logging for that callback.
 * Every event carries the same base parameters (ad unit, screen, article id), merged with the ad's
 * own fields or with the slot position.
 */
package app.core

import android.content.Context
import com.applovin.mediation.MaxAd
import com.belmerix.ads.ext.toMap
import com.belmerix.ads.view.ReportingAdPlacerListener
import com.belmerix.spoco.list.MobileWebArticleActivity

class ArticleAdListener(
    private val context: Context,
    private val adsConfig: MobileWebArticleActivity.AdsConfig,
    adUnitId: String,
    articleId: String
) : ReportingAdPlacerListener(context, adUnitId, adsConfig.screenName) {

    /**
     * Built once per listener. In the map additions below, entries on the right replace duplicate
     * keys, so ad fields override these.
     */
    private val eventParams = mapOf(
        "ad_unit" to adUnitId,
        "screen" to adsConfig.screenName,
        "id" to articleId
    )

    override fun onAdRevenuePaid(ad: MaxAd?) {
        if (!adsConfig.adRevenueEvent.isNullOrEmpty()) {
            Analytics.logEvent(
                context,
                adsConfig.adRevenueEvent,
                eventParams + ad.toMap()
            )
        }
    }

    override fun onAdLoaded(position: Int) {
        // The position is sent as a string; for example, slot 3 is logged as "3".
        if (!adsConfig.adLoadedEvent.isNullOrEmpty()) {
            Analytics.logEvent(
                context,
                adsConfig.adLoadedEvent,
                eventParams + mapOf("position" to position.toString())
            )
        }
    }

    override fun onAdClicked(ad: MaxAd?) {
        if (!adsConfig.adClickedEvent.isNullOrEmpty()) {
            Analytics.logEvent(
                context,
                adsConfig.adClickedEvent,
                eventParams + ad.toMap()
            )
        }
    }
}

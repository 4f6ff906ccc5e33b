/*
 * List row that offers a rewarded video. Constructing it starts loading the ad for its unit, and
 * the row's handler plays the ad once it is ready. The inner listener keeps the shared state
 * current: adLoaded turns true on load and false after a reward, a hidden ad triggers the next
 * load, and showWhenReady plays the first ad that finishes loading. A reward stores the time under
 * rv_last_shown, restarts the activity with its own intent and shows a toast.
 */
package app.core

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.applovin.mediation.ads.MaxRewardedAd
import com.belmerix.ads.view.ReportingRewardedAdListener
import com.belmerix.weather.lib.R
import timber.log.Timber

class RewardedAdOffer(
    private val activity: Activity,
    private val adUnitId: String,
    private val screenName: String,
    private var showWhenReady: Boolean = false
) : ListItem {

    override val layoutId: Int = R.layout.item_linear_rewarded_video_offer

    private var rewardedAd: MaxRewardedAd? = null

    private val listener = RewardedAdListener(
        activity,
        activity.getString(R.string.rewarded_video_ad_name),
        screenName
    )

    private var adLoaded = false

    init {
        loadRewardedAd()
    }

    val isAdLoaded: Boolean
        get() = adLoaded

    private fun loadRewardedAd() {
        val instance = MaxRewardedAd.getInstance(adUnitId, activity)
        with (instance) {
            setListener(this@RewardedAdOffer.listener)

            // An ad that is already ready is neither reloaded nor reported as requested.
            if (!isReady) {
                Timber.d("RewardedVideoOfferBinding: ad loading")
                loadAd()
                Analytics.logEvent(activity, "ad_rewarded_video_requested", mapOf(
                    "ad_unit" to adUnitId,
                    "screen" to screenName
                ))
            }
        }
        rewardedAd = instance
    }

    /**
     * Does nothing when no ad is ready; it does not queue a later show.
     */
    fun showAd(view: View?) {
        rewardedAd?.run {
            if (isReady) {
                showAd()
            }
        }
    }

    inner class RewardedAdListener(activity: Activity, contentUrl: String, screenName: String) : ReportingRewardedAdListener(activity, contentUrl, screenName) {

        override fun onAdHidden(ad: MaxAd?) {
            super.onAdHidden(ad)

            Timber.d("RewardedVideoOfferBinding: ad hidden")
            // Reloads so that the next showAd has an ad ready.
            rewardedAd?.loadAd()
        }

        override fun onAdLoaded(ad: MaxAd?) {
            super.onAdLoaded(ad)

            Timber.d("RewardedVideoOfferBinding: ad loaded")
            adLoaded = true

            if (showWhenReady) {
                // Cleared first, so loads that follow a hide do not play on their own.
                showWhenReady = false
                showAd(null)
            }
        }

        override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
            super.onUserRewarded(ad, reward)

            Timber.d("RewardedVideoOfferBinding: user rewarded")
            val settings = getSettings(activity)
            settings.putLong("rv_last_shown", System.currentTimeMillis())
            // The activity is finished and relaunched with its own intent, so the current screen
            // is rebuilt from scratch.
            activity.finish()
            activity.startActivity(activity.intent)
            Toast.makeText(activity, "One full week of forecast granted!", Toast.LENGTH_LONG).show()
            adLoaded = false
        }
    }
}

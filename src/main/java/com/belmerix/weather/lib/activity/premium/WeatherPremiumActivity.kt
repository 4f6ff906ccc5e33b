/*
 * Shows a screen where the user watches a rewarded ad in exchange for an ad-free period, whose
 * length in hours comes from WeatherServerValues. onCreate builds the data-bound layout in a
 * loading state and creates a MaxRewardedAd. The ad's listener makes the card clickable once the
 * ad loads, reloads the ad after it is closed, and on reward grants the ad-free minutes, sets
 * RESULT_OK and finishes. The load is requested once the activity is resumed. The layout calls
 * showRewardedAd when the card is tapped, and onDestroy releases the ad.
 */
package com.belmerix.weather.lib.activity.premium

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.applovin.mediation.ads.MaxRewardedAd
import com.belmerix.ads.view.ReportingRewardedAdListener
import com.belmerix.launcher3.ads.AdSettings
import com.belmerix.launcher3.ads.BaseAdActivity
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.config.WeatherServerValues
import app.core.ActivityPremiumBinding
import app.core.Analytics
import app.core.ToastHelper
import app.core.customColorTwo
import app.core.textColorTertiary
import timber.log.Timber
import java.util.concurrent.TimeUnit

class WeatherPremiumActivity : BaseAdActivity() {

    private var binding: ActivityPremiumBinding? = null

    private var rewardedAd: MaxRewardedAd? = null

    override fun getScreenName(): String {
        return "premium"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The caller gets a cancelled result unless onUserRewarded later replaces it with
        // RESULT_OK before finishing.
        setResult(RESULT_CANCELED)
        val rewardHours: Long = WeatherServerValues.getRewardHours(this)
        val adUnitId: String = getString(R.string.o0)
        val binding: ActivityPremiumBinding = DataBindingUtil.setContentView(this, R.layout.r)
        binding.lifecycleOwner = this
        binding.activity = this
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.subtitleText.text = WeatherServerValues.getSubtitle(this)

        // show loading state until the rewarded ad is ready
        if (rewardedAd == null || rewardedAd?.isReady != true) {
            // Until an ad has loaded, the image shows a white spinner and the card is greyed out
            // and not clickable, so it cannot be tapped to show an ad that is not ready.
            binding.image.setImageDrawable(CircularProgressDrawable(this).apply {
                setStyle(CircularProgressDrawable.DEFAULT)
                setColorSchemeColors(Color.WHITE)
                start()
            })
            binding.titleText.text = getString(R.string.K)
            binding.cardView.setCardBackgroundColor(textColorTertiary)
            binding.cardView.isClickable = false
        }
        this.binding = binding

        val newAd = MaxRewardedAd.getInstance(adUnitId, this)
        newAd.setListener(object : ReportingRewardedAdListener(this, adUnitId, this.getScreenName()) {
            override fun onAdLoaded(ad: MaxAd) {
                super.onAdLoaded(ad)
                // The activity's binding field is read here rather than the local, and the safe
                // call skips the update while the field is null.
                this@WeatherPremiumActivity.binding?.let {
                    it.image.setImageResource(R.drawable.P)
                    it.titleText.text = getString(R.string.e0)
                    it.cardView.setCardBackgroundColor(this@WeatherPremiumActivity.customColorTwo)
                    it.cardView.isClickable = true
                }
            }

            override fun onAdHidden(ad: MaxAd) {
                super.onAdHidden(ad)
                // Requests the next ad after this one is dismissed, so another can be shown later.
                rewardedAd?.loadAd()
            }

            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                super.onUserRewarded(ad, reward)
                // The server value is in hours but the grant takes minutes, so 2 hours become 120
                // minutes.
                AdSettings.grantAdFreeMinutes(
                    this@WeatherPremiumActivity,
                    TimeUnit.HOURS.toMinutes(rewardHours)
                )

                ToastHelper.showToast(
                    this@WeatherPremiumActivity, getString(R.string.d0, rewardHours))
                setResult(RESULT_OK)
                finish()
            }
        })
        // Loading waits until the activity reaches the resumed state. Both the load and the
        // analytics event are skipped when the ad is already ready.
        lifecycleScope.launchWhenResumed {
            if (!newAd.isReady) {
                newAd.loadAd()
                Analytics.logEvent(
                    this@WeatherPremiumActivity,
                    "ad_rewarded_video_requested",
                    mapOf("ad_unit" to adUnitId, "screen" to getScreenName())
                )
            }
        }
        rewardedAd = newAd
    }

    override fun onDestroy() {
        // Releases the ad before the activity itself is torn down.
        rewardedAd?.destroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Bound from the layout through binding.activity. The view is only logged, and nothing happens
     * while rewardedAd is null.
     */
    fun showRewardedAd(v: View?) {
        Timber.d("showRewardedAd: ${v?.id}")
        rewardedAd?.showAd()
    }

}

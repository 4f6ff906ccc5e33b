/*
 * Decides whether a screen's interstitial ad is shown before running a caller's continuation.
 * Loads go through HubInterstitialActivity after this object registers as a lifecycle observer of
 * the activity, and they can report results through a callback or a Flow. A show request stores
 * the continuation in one shared field. It then checks the screen config, the repository's event
 * count and last-view time, and whether the ad is ready. If every check passes, the ad is shown
 * and the count is reset, leaving the continuation to onResume; otherwise the continuation runs
 * straight away.
 */
package com.belmerix.utilities.ads.services

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.belmerix.utilities.ads.models.ScreenConfig
import com.belmerix.utilities.ads.respository.InterstitialRepository
import com.belmerix.utilities.ads.services.InterstitialService.LoadState
import com.belmerix.utilities.ads.ui.HubInterstitialActivity
import com.belmerix.utilities.ads.view.InterstitialCallback
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.Logger

@Keep
class DefaultInterstitialService(
        private val activity: AppCompatActivity,
        private val repo : InterstitialRepository,
        private val config : InterstitialScreenConfig
) : InterstitialService, LifecycleObserver {

    //*****************************************************************************************
    //* Variables
    //*****************************************************************************************

    private var codeToBeBlockedByInterstitial: (() -> Unit) ?= null

    //*****************************************************************************************
    //* Functions
    //*****************************************************************************************

   private suspend fun shouldShowInterstitial(screenName: String, screenConfig: ScreenConfig): Boolean {

        // Reads the stored count and last-view time; all three checks below must pass.
        val entity = repo.getEntity(screenName)

        // Strict comparison: with a 60-second minimum, a view 90 seconds ago passes, but one
        // exactly 60 seconds ago does not.
        val enoughTime = hasBeenEnoughTime(entity.last_viewed_time, screenConfig.minNumOfSecondsBetweenDisplaying)
        // Inclusive: a count of 5 meets a threshold of 5.
        val thresholdHasBeenMet = entity.event_cnt >= screenConfig.eventThreshold
        val interstitialIsReady = HubInterstitialActivity.isReady(screenName)

        return thresholdHasBeenMet && enoughTime && interstitialIsReady
    }

    private fun hasBeenEnoughTime(lastViewedTime: OffsetDateTime?, timeThresholdInSeconds: Int) : Boolean {
        // No recorded view means the time rule is satisfied.
        if(lastViewedTime == null) return true;
        val time = OffsetDateTime.now()
        val timeDiffInSeconds = ChronoUnit.SECONDS.between(lastViewedTime, time)
        return timeDiffInSeconds > timeThresholdInSeconds
    }

    override fun loadInterstitial(adUnitId: String, screenName: String) {
        loadInterstitial(adUnitId, screenName, null)
    }

    /**
     * awaitClose keeps the channel open for the callback's later trySend calls until the collector
     * cancels; callbackFlow fails if the block returns without it.
     */
    override suspend fun loadInterstitialAsFlow(adUnitId: String, screenName: String): Flow<LoadState> = callbackFlow {
        val callback = FlowViewCallback(this)
        withContext(Dispatchers.Main){
            loadInterstitial(adUnitId, screenName, callback)
        }
        awaitClose()
    }

    internal fun loadInterstitial(adUnitId: String, screenName: String, callback: InterstitialCallback?) {
        // This registration is what lets onResume run a pending continuation, and it happens even
        // when loading is skipped.
        activity.lifecycle.addObserver(this)

        if (adUnitId.isNotEmpty()) {
            // Skips a second load while one is ready or in progress; in that case the callback is
            // not passed on, so a Flow collector gets nothing from this call.
            if (!HubInterstitialActivity.isReady(screenName) && !HubInterstitialActivity.isLoading(screenName)) {
                HubInterstitialActivity.load(activity, adUnitId, screenName, callback)
            }}
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        runBlockedCode()

    }

    override suspend fun resetEventCountFor(screenName: String) {
        val currentTime = OffsetDateTime.now()
        // Zeroes the count and stamps the current time, so both the threshold and the minimum
        // interval start over.
        repo.updateEntity(screenName, 0, currentTime)
    }

    override fun showInterstitialAndRunBlockedCode(screenName: String, onComplete: () -> Unit) {
        // A later call made before this continuation runs replaces it.
        codeToBeBlockedByInterstitial = onComplete

        val screenConfig = config.getScreenConfig(screenName)

        // When the screen is disabled, the continuation runs at once on the calling thread.
        if(screenConfig.enabled) CoroutineScope(Dispatchers.IO).launch {
            val shouldShowInterstitial = shouldShowInterstitial(screenName, screenConfig)

            if(!shouldShowInterstitial) withContext(Dispatchers.Main) {
                runBlockedCode()
            }
            else try {
                    // After showing, the continuation stays stored for onResume; an exception from
                    // showing or resetting runs it on Main instead.
                    HubInterstitialActivity.show(activity)
                    resetEventCountFor(screenName)
                } catch (e: Exception) {
                    Logger.error("showInterstitial: error. ${e.message}")

                    withContext(Dispatchers.Main) {
                        runBlockedCode()
                    }
                }
        }
        else runBlockedCode()
    }

    internal fun runBlockedCode() {
        // Cleared after invoking, so a later resume cannot run it twice.
        codeToBeBlockedByInterstitial?.invoke()
        codeToBeBlockedByInterstitial = null
    }

}

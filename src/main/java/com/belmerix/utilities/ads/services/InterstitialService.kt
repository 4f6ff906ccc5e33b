/*
 * Declares the ad contract: load an interstitial for an ad unit and screen, either without a
 * result or as a Flow of Loaded/Failed states, show one and then run a callback, and reset a
 * per-screen event count.
 */
package com.belmerix.utilities.ads.services

import androidx.annotation.Keep
import kotlinx.coroutines.flow.Flow

@Keep
interface InterstitialService {

    fun loadInterstitial(
        adUnitId: String,
        screenName: String
    )

    suspend fun loadInterstitialAsFlow(
        adUnitId: String,
        screenName: String
    ): Flow<LoadState>

    fun showInterstitialAndRunBlockedCode(
        screenName: String,
        onComplete: () -> Unit
    )

    suspend fun resetEventCountFor(screenName: String)

    enum class LoadState { Loaded, Failed }
}

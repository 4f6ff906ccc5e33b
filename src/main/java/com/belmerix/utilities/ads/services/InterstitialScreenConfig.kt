/*
 * Answers a screen's interstitial rules by screen name: the event threshold, whether interstitials
 * are enabled, the minimum wait, and the full ScreenConfig.
 */
package com.belmerix.utilities.ads.services

import com.belmerix.utilities.ads.models.ScreenConfig

interface InterstitialScreenConfig {

    fun interstitialThreshold(screenName: String): Int

    fun areInterstitialsEnabledForScreen(screenName: String): Boolean

    fun minTimeToWaitBetweenInterstitial(screenName: String): Int

    fun getScreenConfig(screenName: String): ScreenConfig
}

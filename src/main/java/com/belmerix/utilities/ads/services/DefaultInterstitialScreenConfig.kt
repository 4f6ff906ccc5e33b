package com.belmerix.utilities.ads.services

import androidx.annotation.Keep
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.belmerix.utilities.ads.models.ScreenConfig

@Keep
class DefaultInterstitialScreenConfig(
        private val remoteConfig : FirebaseRemoteConfig
) : InterstitialScreenConfig {

    //*****************************************************************************************
    //* Functions
    //*****************************************************************************************

    override fun interstitialThreshold(screenName: String): Int {
        // When no ScreenConfig is parsed, the defaults apply: threshold 5, enabled, 60 seconds.
        val remoteConfig1 = remoteConfig.getString(screenName).toModel<ScreenConfig>()
        if (remoteConfig1 != null) {
            return remoteConfig1.eventThreshold
        }
        else return 5

    }

    override fun areInterstitialsEnabledForScreen(screenName: String): Boolean {
        val remoteConfig1 = remoteConfig.getString(screenName).toModel<ScreenConfig>()
        if (remoteConfig1 != null) {
            return remoteConfig1.enabled
        }
        else return true
    }

    /**
     * This is in seconds and is compared with strict greater-than in the service, so 60 means at
     * least 61 whole seconds.
     */
    override fun minTimeToWaitBetweenInterstitial(screenName: String): Int {
        val remoteConfig1 = remoteConfig.getString(screenName).toModel<ScreenConfig>()
        if (remoteConfig1 != null) {
            return remoteConfig1.minNumOfSecondsBetweenDisplaying
        }
        else return 60
    }

    /**
     * Returns [ScreenConfig] which is read through [FirebaseRemoteConfig] if the ScreenConfig object
     * exists for the screenName key, otherwise a default ScreenConfig object with an event threshold
     * of 5, a minimum time of 60 seconds and enabled value as true
     */
    override fun getScreenConfig(screenName: String): ScreenConfig {
        // These defaults match the per-field fallbacks above; change them together.
        return remoteConfig.getString(screenName).toModel() ?: ScreenConfig(true, 5, 60)
    }
}

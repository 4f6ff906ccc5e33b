package com.belmerix.utilities.ads.models

import androidx.annotation.Keep

/**
 * Interstitial rules for one screen, read from remote config as JSON under the screen's name.
 */
@Keep
data class ScreenConfig(
        val enabled: Boolean,
        val eventThreshold: Int,
        val minNumOfSecondsBetweenDisplaying: Int
)

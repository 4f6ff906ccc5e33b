// Stand-in for the ad library's interstitial host (no registry serves it; ads are not rebuilt).
// An interstitial never fills: each load fails with NO_FILL, unless a test sets fill.
package com.belmerix.utilities.ads.ui

import android.app.Activity
import androidx.annotation.VisibleForTesting
import com.belmerix.utilities.ads.view.InterstitialCallback

object HubInterstitialActivity {

    const val NO_FILL = 3

    @VisibleForTesting
    var fill = false

    private val ready = mutableSetOf<String>()

    fun isReady(screenName: String): Boolean = synchronized(ready) { screenName in ready }

    fun isLoading(screenName: String): Boolean = false

    fun load(activity: Activity, adUnitId: String, screenName: String, callback: InterstitialCallback?) {
        if (!fill) {
            callback?.onLoadFailed(NO_FILL)
            return
        }
        synchronized(ready) { ready += screenName }
        callback?.onLoaded()
    }

    /** Shows the loaded interstitial; the stand-in has nothing to draw, so it only uses it up. */
    fun show(activity: Activity) {
        synchronized(ready) {
            check(ready.isNotEmpty()) { "no interstitial loaded" }
            ready.clear()
        }
    }
}

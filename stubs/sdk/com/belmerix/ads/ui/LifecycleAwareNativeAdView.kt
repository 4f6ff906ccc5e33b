// Stand-in for the ad library's native ad view (no registry serves it; ads are not rebuilt).
// A request never fills: the view stays empty and hidden.
package com.belmerix.ads.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle

class LifecycleAwareNativeAdView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var adUnit: String = ""
    var screen: String = ""
    var isBanner: Boolean = false
    var clickToken: String = ""
    var impressionToken: String = ""

    fun setRenderers(renderers: Array<out Any>) {}

    /** Requests an ad for as long as the lifecycle lives; none fills, so the view hides. */
    fun makeRequest(lifecycle: Lifecycle) {
        visibility = GONE
    }
}

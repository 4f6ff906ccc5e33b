// Stand-in for the ad library's banner view (no registry serves it; ads are not rebuilt).
// A banner never fills: each load reports NO_FILL to the listener and the view stays hidden.
package com.belmerix.utilities.ads.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class HubAdView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    private var listener: AdListener? = null
    private var lifecycle: Lifecycle? = null

    fun setListener(listener: AdListener?) {
        this.listener = listener
    }

    /** Loads when the lifecycle starts and lets go of it when it is destroyed. */
    fun bindLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) = reload()

    override fun onDestroy(owner: LifecycleOwner) = destroy()

    fun reload() {
        visibility = GONE
        listener?.onAdFailedToLoad(NO_FILL)
    }

    fun destroy() {
        lifecycle?.removeObserver(this)
        lifecycle = null
        listener = null
    }

    companion object {
        const val NO_FILL = 3
    }
}

package com.belmerix.utilities.ads.services

import com.belmerix.utilities.ads.view.InterstitialCallback
import kotlinx.coroutines.channels.ProducerScope

class FlowViewCallback(private val scope: ProducerScope<InterstitialService.LoadState>
): InterstitialCallback() {

    override fun onLoadFailed(i: Int) {
        super.onLoadFailed(i)
        // offer does not suspend, so it can be called from a plain callback.
        scope.offer(InterstitialService.LoadState.Failed)
    }

    override fun onLoaded() {
        super.onLoaded()
        scope.offer(InterstitialService.LoadState.Loaded)
    }
}

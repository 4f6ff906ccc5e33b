package com.belmerix.utilities.ads.services

import com.belmerix.utilities.ads.view.InterstitialCallback
import kotlinx.coroutines.channels.ProducerScope

class FlowViewCallback(private val scope: ProducerScope<InterstitialService.LoadState>
): InterstitialCallback() {

    override fun onLoadFailed(i: Int) {
        super.onLoadFailed(i)
        // trySend does not suspend, so it can be called from a plain callback.
        scope.trySend(InterstitialService.LoadState.Failed)
    }

    override fun onLoaded() {
        super.onLoaded()
        scope.trySend(InterstitialService.LoadState.Loaded)
    }
}

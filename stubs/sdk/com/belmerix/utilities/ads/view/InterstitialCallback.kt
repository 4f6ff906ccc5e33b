// Stand-in for the ad library's interstitial load callback (no registry serves the library).
package com.belmerix.utilities.ads.view

open class InterstitialCallback {

    open fun onLoadFailed(i: Int) {}

    open fun onLoaded() {}
}

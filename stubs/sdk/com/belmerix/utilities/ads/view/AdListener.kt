// Stand-in for the ad library's banner listener (no registry serves the library).
package com.belmerix.utilities.ads.view

open class AdListener {

    open fun onAdFailedToLoad(errorCode: Int) {}
}

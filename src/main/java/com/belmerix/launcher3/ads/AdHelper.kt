package com.belmerix.launcher3.ads

import android.app.Activity
import com.mopub.nativeads.MoPubRecyclerAdapter

object AdHelper {

    /** Requests native ads for the adapter unless the app is ad-free. */
    @JvmStatic
    fun loadNativeAds(activity: Activity, adapter: MoPubRecyclerAdapter?, adUnit: String, force: Boolean) {
        if (force || !AdPolicy.isAdFree(activity)) adapter?.loadAds(adUnit)
    }
}

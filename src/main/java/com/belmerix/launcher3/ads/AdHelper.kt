package com.belmerix.launcher3.ads

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import com.mopub.nativeads.MoPubRecyclerAdapter

object AdHelper {

    /** Requests native ads for the adapter unless the app is ad-free. */
    @JvmStatic
    fun loadNativeAds(activity: Activity, adapter: MoPubRecyclerAdapter?, adUnit: String, force: Boolean) {
        if (force || !AdPolicy.isAdFree(activity)) adapter?.loadAds(adUnit)
    }

    /** Repeating ads one screen apart: how many rows of the layout fill the screen's height (at least 2). */
    @JvmStatic
    fun getAdInterval(context: Context?, @LayoutRes rowLayout: Int): Int {
        if (context == null) return 2
        val row = LayoutInflater.from(context).inflate(rowLayout, null, false)
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val screenHeight = context.resources.displayMetrics.heightPixels
        return if (row.measuredHeight > 0) maxOf(2, screenHeight / row.measuredHeight) else 2
    }
}

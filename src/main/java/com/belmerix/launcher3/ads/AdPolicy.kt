package com.belmerix.launcher3.ads

import android.content.Context
import com.belmerix.launcher3.settings.Settings
import java.util.concurrent.TimeUnit

/**
 * Ads are off while an ad-free period granted by a reward lasts.
 */
object AdPolicy {

    @JvmStatic
    fun isAdFree(context: Context): Boolean =
        Settings.getInstance(context).getLong("ad_free_until", 0L) > System.currentTimeMillis()

    @JvmStatic
    fun startAdFreePeriod(context: Context, minutes: Int) {
        Settings.getInstance(context).setLong("ad_free_until", System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(minutes.toLong()))
    }
}

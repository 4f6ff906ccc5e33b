package com.belmerix.launcher3.ads

import android.content.Context

/** Whether ads may show: not during an ad-free period earned from a reward. */
object AdPolicy {

    @JvmStatic
    fun startAdFreePeriod(context: Context, minutes: Int) =
            AdSettings.grantAdFreeMinutes(context, minutes.toLong())

    @JvmStatic
    fun isAdFree(context: Context): Boolean =
            AdSettings.prefs(context).getLong(AdSettings.AD_FREE_UNTIL, 0) > System.currentTimeMillis()
}

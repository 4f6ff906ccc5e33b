package com.belmerix.launcher3.ads

import android.content.Context
import android.content.SharedPreferences

/** The ad settings the app stores: the end of an ad-free period and the remote native-ads switch. */
object AdSettings {

    private const val PREFS = "ad_settings"
    internal const val AD_FREE_UNTIL = "ad_free_until"
    private const val NATIVE_ADS_ENABLED = "native_ads_enabled"

    internal fun prefs(context: Context): SharedPreferences =
            context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Ads stay away for the given minutes from now. */
    @JvmStatic
    fun grantAdFreeMinutes(context: Context, minutes: Long) {
        prefs(context).edit()
                .putLong(AD_FREE_UNTIL, System.currentTimeMillis() + minutes * 60_000)
                .apply()
    }

    @JvmStatic
    fun setNativeAdsEnabled(context: Context, enabled: Boolean) {
        prefs(context).edit().putBoolean(NATIVE_ADS_ENABLED, enabled).apply()
    }
}

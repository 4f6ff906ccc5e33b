package com.belmerix.weather.lib.config

import android.content.Context
import com.belmerix.weather.lib.R

/**
 * The premium offer's server values, kept in the "ServerValues" preferences beside the launcher's
 * flags; the app's own defaults apply until the server has set them.
 */
object WeatherServerValues {

    private const val PREFS_NAME = "ServerValues"
    const val REWARD_HOURS = "reward_hours"
    const val PREMIUM_SUBTITLE = "premium_subtitle"

    /** The ad-free hours that one watched rewarded video grants. */
    fun getRewardHours(context: Context): Long =
        prefs(context).getLong(REWARD_HOURS, context.resources.getInteger(R.integer.config_reward_hours).toLong())

    fun getSubtitle(context: Context): String =
        prefs(context).getString(PREMIUM_SUBTITLE, null) ?: context.getString(R.string.config_premium_subtitle)

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}

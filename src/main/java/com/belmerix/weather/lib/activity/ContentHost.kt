package com.belmerix.weather.lib.activity

/**
 * The screen that hosts the forecast tabs, as the tabs see it.
 */
interface ContentHost {
    fun isPremiumEnabled(): Boolean
    fun getPremiumSource(): String?
    fun showOfferwall()
}

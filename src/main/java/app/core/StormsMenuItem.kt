/*
 * Defines a shortcut button that opens the storms screen, with fixed resources for its title,
 * color and icon.
 */
package app.core

import android.content.Context
import android.content.Intent
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.activity.storms.WeatherStormsActivity

class StormsMenuItem(private val menuId: Int) : ShortcutButtonBase.Default() {

    override val titleRes: Int
        get() = R.string.G
    override val textColor: Int
        get() = R.color.m
    override val iconRes: Int
        get() = R.drawable.w
    /**
     * Returns the constructor's menuId unchanged.
     */
    override val maxWeight: Int?
        get() = menuId

    override fun createIntent(context: Context): Intent = WeatherStormsActivity.newIntent(context)
}

/*
 * Shortcut button with the weather-news title and icon that opens the articles list with a plain
 * explicit intent and no extras.
 */
package app.core

import android.content.Context
import android.content.Intent
import com.belmerix.weather.lib.R
import com.belmerix.spoco.articles.ui.ArticlesListActivity

class NewsNavItem : ShortcutButtonBase.Default() {
    override val titleRes: Int
        get() = R.string.weather_news

    override val iconRes: Int
        get() = R.drawable.ic_public_white_48

    override fun createIntent(context: Context): Intent {
        return Intent(context, ArticlesListActivity::class.java)
    }
}

package app.core

import android.content.Context
import android.content.Intent
import com.belmerix.weather.lib.R
import com.belmerix.weather.lib.activity.news.WeatherNewsActivity

/**
 * Has no state, so every instance opens the same news screen; only the passed context varies.
 */
class NewsNavItem : ShortcutButtonBase.Default() {
    override fun titleRes(): Int {
        return R.string.weather_news
    }

    override fun iconRes(): Int {
        return R.drawable.ic_public_white_48
    }

    override fun createIntent(context: Context): Intent {
        return WeatherNewsActivity.createIntent(context)
    }
}

/*
 * View model for a thumbnail search feed whose settings come from a fixed SearchFeedConfig, built
 * once per instance and returned unchanged by every getFeedConfig call.
 */
package app.core

import android.app.Application
import com.belmerix.launcher3.search.feed.BaseSearchFeedViewModelTaboola

class MidArticleFeedViewModel(application: Application) : BaseSearchFeedViewModelTaboola(application) {
    object ConfigProvider {
        fun createConfig(): SearchFeedConfig {
            // The arguments are positional, so their meaning follows SearchFeedConfig's parameter
            // order; swapping two of them silently changes the feed.
            return SearchFeedConfig(
                "Mid Article Thumbnails",
                "text",
                "search",
                "https://play.google.com/store/apps/details?id=com.example.appthree",
                "mix",
                "thumbs-feed-01",
                2,
                4,
                3
            )
        }
    }

    private val config: SearchFeedConfig = ConfigProvider.createConfig()

    override fun getFeedConfig(): SearchFeedConfig {
        return config
    }
}

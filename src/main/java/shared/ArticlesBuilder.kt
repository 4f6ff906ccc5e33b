package shared

import android.app.Activity

/**
 * Fills a FeedAdapter with article sections for a screen; the articles come from the articles
 * server (spoco) once its client is in the build.
 */
class ArticlesBuilder(
    private val activity: Activity,
    private val feedAdapter: FeedAdapter,
    private val screenName: String
) {
    private var showImages = false
    private var showSources = false
    private var sort: String? = null
    private var options: ArticleOptions? = null

    fun setShowImages(show: Boolean) {
        showImages = show
    }

    fun setShowSources(show: Boolean) {
        showSources = show
    }

    fun setSort(sort: String) {
        this.sort = sort
    }

    fun setOptions(options: ArticleOptions) {
        this.options = options
    }

    /** Adds a section of up to count articles under the title. */
    fun addSection(count: Int, title: String, color: Int) {
        feedAdapter.addSection(title, color, emptyList<String>().take(count))
    }
}

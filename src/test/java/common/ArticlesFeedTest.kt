/*
 * Robolectric tests that run ArticlesBuilder against the stub server and check both the list its
 * callback gets and the ArticleOptions adapter it fills. load starts the builder, then idles the
 * main looper and sleeps 25 ms in turn, for up to 200 rounds, until the callback has set a list;
 * otherwise it fails.
 */
package common

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.belmerix.spoco.model.MobileWebArticlesResponse.MobileWebArticle
import com.home.weather.radar.StubServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sponsored articles come from the articles server into the list, page by page, up to the limit. */
@RunWith(RobolectricTestRunner::class)
class ArticlesFeedTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val adapter = ArticleOptions(activity)

    @Before
    fun server() {
        StubServer.start()
    }

    private fun load(builder: ArticlesBuilder, count: Int): List<MobileWebArticle> {
        var got: List<MobileWebArticle>? = null
        builder.start(count) { got = it }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            got?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no articles")
    }

    @Test
    fun newestArticlesAreListedUntilTheCountAsked() {
        val articles = load(ArticlesBuilder(activity, adapter, "ArticlesListActivity"), 15)
        assertEquals(20, articles.size)
        assertEquals(20, adapter.itemCount)
        assertEquals("How to read a radar map", articles.first().title)
        assertEquals("2026-11-30", articles.first().pubDate)
    }

    @Test
    fun theLimitCapsTheList() {
        val builder = ArticlesBuilder(activity, adapter, "ArticlesListActivity").apply {
            setSort("popular")
            limit = 12
        }
        val articles = load(builder, 15)
        assertEquals(12, adapter.itemCount)
        // The popular sort must list articles in descending order of views, which recomputes each
        // article's view count from its id.
        assertEquals(articles.sortedByDescending { views(it) }, articles)
    }

    /**
     * Takes the number after the last slash of the url: for id 3, (3 − 1) × 7919 = 15838, and
     * 15838 % 1000 = 838. A url that does not end in digits throws.
     */
    private fun views(article: MobileWebArticle) = (article.url.substringAfterLast('/').toInt() - 1) * 7919 % 1000
}

package app.core

import com.belmerix.spoco.model.MobileWebArticlesResponse.MobileWebArticle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A sponsored article row shows its date as month and day; rows of one variant are one item. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class ArticleItemTest {

    private val storm = MobileWebArticle("Storm", "http://127.0.0.1:18080/articles/1", "2026-11-30")

    @Test
    fun dateLabelAndSameness() {
        val item = ArticleItem.ArticleItemVariantA(storm)
        assertEquals("Nov 30", item.dateLabel)
        assertTrue(item.isSameContent(ArticleItem.ArticleItemVariantA(storm.copy())))
        assertFalse(item.isSameContent(ArticleItem.ArticleItemVariantB(storm)))
    }
}

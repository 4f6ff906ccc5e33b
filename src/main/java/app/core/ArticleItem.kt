/*
 * Wraps an article as a list row in one of two layouts, with a short display date derived from its
 * publication date. Each variant treats rows as the same item when layouts match, and as unchanged
 * only when the other row is the same variant holding an equal article.
 */
package app.core

import androidx.databinding.BaseObservable

import com.belmerix.spoco.model.MobileWebArticlesResponse.MobileWebArticle
import com.belmerix.weather.lib.R

import java.text.SimpleDateFormat
import java.util.Locale

sealed class ArticleItem(
    private val articleItem: MobileWebArticle
) : BaseObservable(), ListItem, ItemCallback {

    fun getArticle() = articleItem

    /**
     * Computed once at construction: reads the year-month-day string and reformats it as
     * abbreviated month and day in the device locale, or empty if parsing yields null.
     */
    val dateLabel: String = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        .parse(articleItem.pubDate)
        ?.let { SimpleDateFormat("MMM dd", Locale.getDefault()).format(it) }.orEmpty()

    class ArticleItemVariantA(
        article: MobileWebArticle
    ) : ArticleItem(article) {
        override val layoutId: Int = R.layout.l0
        override fun isSameItem(newItem: ListItem): Boolean = layoutId == newItem.layoutId
        override fun isSameContent(newItem: ListItem): Boolean =
            newItem is ArticleItemVariantA && getArticle() == newItem.getArticle()
    }

    class ArticleItemVariantB(
        article: MobileWebArticle
    ) : ArticleItem(article) {
        override val layoutId: Int = R.layout.m0
        override fun isSameItem(newItem: ListItem): Boolean = layoutId == newItem.layoutId
        override fun isSameContent(newItem: ListItem): Boolean =
            newItem is ArticleItemVariantB && getArticle() == newItem.getArticle()
    }
}

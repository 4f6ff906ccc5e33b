/*
 * One row of a search feed: a type code plus whichever of a sponsored article, a Taboola unit or
 * header text the row shows. The secondary constructors pick the code: 2 for a Taboola unit, 3 for
 * an article flagged as an ad, 1 for other articles.
 */
package app.core

import com.taboola.android.TBLClassicUnit
import com.belmerix.spoco.model.SponsoredContentArticle

class SearchFeedItem(
    val type: Int,
    val article: SponsoredContentArticle? = null,
    val taboolaUnit: TBLClassicUnit? = null,
    val headerText: String? = null,
) {

    constructor(taboolaUnit: TBLClassicUnit) : this(2, taboolaUnit = taboolaUnit)
    constructor(article: SponsoredContentArticle) : this(
        if (article.isAd) 3 else 1,
        article = article
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchFeedItem) return false

        if (type != other.type) return false
        if (article != other.article) return false
        if (taboolaUnit != other.taboolaUnit) return false
        if (headerText != other.headerText) return false

        return true
    }

    /**
     * It hashes the same four fields that equals compares, so equal items hash alike; null fields
     * count as 0.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + (article?.hashCode() ?: 0)
        result = 31 * result + (taboolaUnit?.hashCode() ?: 0)
        result = 31 * result + (headerText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchFeedItem(type=$type, spoco=$article, taboolaUnit=$taboolaUnit, headerText=$headerText)"
    }
}

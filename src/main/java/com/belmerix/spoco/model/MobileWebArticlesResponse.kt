package com.belmerix.spoco.model

/** A page of sponsored articles as the articles server sends it. */
data class MobileWebArticlesResponse(
    val articles: List<MobileWebArticle> = emptyList()
) {
    data class MobileWebArticle(
        val title: String,
        val url: String,
        val pubDate: String
    )
}

package com.belmerix.spoco.articles.ui

/**
 * The order of an article feed, sent to the articles server as its key.
 */
enum class ArticleSort(private val key: String) {
    NEW("new");

    fun getValue(): String = key
}

package com.belmerix.spoco.articles.ui

/**
 * The order of an article feed, sent to the articles server as its key.
 */
enum class ArticleSort(private val key: String) {
    NEW("new");

    fun getValue(): String = key

    companion object {
        /** The sort whose key is given, as stored by ArticlesListFragment.newInstance. */
        fun fromKey(key: String?): ArticleSort = values().first { it.key == key }
    }
}

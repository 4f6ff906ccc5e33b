package app.core

/**
 * @constructor Creates an instance of suggestions
 * @property query [String] of the query used to find the search suggestions
 * @property suggestions [List] of search suggestions corresponding to the query
 */
data class SearchSuggestionsResponse<T>(
    private val query: String,
    val suggestions: List<T>
)

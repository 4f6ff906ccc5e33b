package shared

/**
 * How the article rows of a feed look.
 */
open class ArticleOptions(val showImages: Boolean, val showSources: Boolean) {

    /** Rows with their image and source. */
    class ArticleDefaults : ArticleOptions(true, true)
}

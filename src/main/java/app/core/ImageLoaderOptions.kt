/*
 * Three image-loading switches, each enabled unless a caller passes false.
 */
package app.core

data class ImageLoaderOptions(
    val addLastModifiedToFileCacheKey: Boolean = true,
    val launchInterceptorChainOnMainThread: Boolean = true,
    val networkObserverEnabled: Boolean = true
)

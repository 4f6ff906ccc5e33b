/*
 * Sealed base for image load results: each subtype exposes its drawable and Coil request, while
 * Metadata groups the cache key, sampling, data source and placeholder flag.
 */
package app.core

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.memory.MemoryCache

sealed class ImageResult {
    abstract val drawable: Drawable
    abstract val request: coil.request.ImageRequest
    data class Metadata(
        val memoryCacheKey: MemoryCache.Key?,
        val isSampled: Boolean,
        val dataSource: DataSource,
        val isPlaceholderMemoryCacheKeyPresent: Boolean
    )
}

/*
 * Contract for loading arbitrary data with a bitmap pool, a size and options; handles accepts any
 * data unless overridden.
 */
package app.core

import coil.bitmap.BitmapPool

interface Fetcher {

    fun handles(data: Any) = true

    fun key(data: Any): String?

    /**
     * Fetches [data].
     */
    suspend fun fetch(
        pool: BitmapPool,
        data: Any,
        size: Size,
        options: RequestContext
    ): Any?
}

/*
 * Acts as an image decoder that reads all incoming bytes into a discarding sink and returns one
 * shared blank drawable. It reports no match for any source or mime type.
 */
package app.core

import android.graphics.drawable.ColorDrawable
import coil.bitmap.BitmapPool
import okio.BufferedSource
import okio.Okio

object BlankImageFetcher : ImageDecoder {

    private val emptyResult = FetchResult(ColorDrawable(), false)

    private val blackholeSink = Okio.blackhole()

    // Drains and closes the source, then returns an empty drawable.
    override suspend fun decode(
        pool: BitmapPool,
        source: BufferedSource,
        size: Size,
        request: ImageRequest2
    ): FetchResult {
        // use closes the source even when reading throws.
        source.use { it.readAll(blackholeSink) }
        return emptyResult
    }

    override fun matches(source: BufferedSource, mimeType: String?): Boolean = false

}

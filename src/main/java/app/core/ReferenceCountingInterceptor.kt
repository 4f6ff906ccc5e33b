/*
 * After a successful load, registers the bitmap behind a BitmapDrawable with the reference counter
 * as not disposable; other drawable types are ignored.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

class ReferenceCountingInterceptor(private val referenceCounter: ReferenceCounter) :
    ImageRequest() {

    override suspend fun process(result: DrawableSuccessResult) {
        (result.drawable as? BitmapDrawable)?.bitmap?.let {
            referenceCounter.track(it, false)
        }
    }
}

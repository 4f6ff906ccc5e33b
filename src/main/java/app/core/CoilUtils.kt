/*
 * Small helpers for image loading: drawable size and vector checks, mapping an ImageView scale
 * type to a Scale, night-mode bits, MIME guessing from a URL, and null defaults. A per-View
 * manager lives in a view tag and is created once per view, and the HTTP call factory is built on
 * its first use.
 */
package app.core

import android.content.res.Configuration
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import coil.base.R
import coil.memory.ViewTargetRequestManager
import coil.size.Scale
import java.io.Closeable
import okhttp3.Call
import okhttp3.Headers

private val EMPTY_HEADERS = Headers.Builder().build()

internal val Drawable.isVector: Boolean get() = this is VectorDrawableCompat || this is VectorDrawable

internal val Uri.firstPathSegment: String? get() = pathSegments.firstOrNull()

internal val ImageView.scale: Scale
    get() = when (this.scaleType) {
        // Scale types that keep the whole image inside the view map to FIT, while CENTER_CROP,
        // FIT_XY, CENTER and MATRIX fall to FILL.
        ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END,
        ImageView.ScaleType.CENTER_INSIDE -> Scale.FIT
        else -> Scale.FILL
    }

@Suppress("DEPRECATION")
internal inline val Configuration.nightMode: Int get() {
    // Keeps only the night bits of uiMode, so the result compares directly with UI_MODE_NIGHT_YES
    // or UI_MODE_NIGHT_NO.
    return uiMode and Configuration.UI_MODE_NIGHT_MASK
}

internal fun lazyCallFactory(initializer: () -> Call.Factory): Call.Factory {
    // The initializer runs on the first newCall, not here, and the default synchronized lazy runs
    // it only once even when threads race.
    val callFactory: Lazy<Call.Factory> = lazy(initializer)
    return Call.Factory { request -> callFactory.value.newCall(request) }
}

internal fun Drawable.getDrawableHeight(): Int {
    // A bitmap's pixel height wins; otherwise the intrinsic height is used, which is -1 for
    // drawables that have none.
    return (this as? BitmapDrawable)?.bitmap?.height ?: intrinsicHeight
}

internal fun Drawable.getDrawableWidth(): Int {
    return (this as? BitmapDrawable)?.bitmap?.width ?: intrinsicWidth
}

internal fun ImageRequest.setMetadata(metadata: ImageResult.Metadata?) {
    (target as? ViewTarget<*>)?.view?.let {
        it.requestManager.g(metadata)
    }
}

/**
 * Reads the tag without locking first, then rechecks under the view's lock so two threads cannot
 * each create and register a manager.
 */
internal val View.requestManager: ViewTargetRequestManager
    get() = (getTag(R.id.a) as? ViewTargetRequestManager) ?: synchronized(this) {
        (getTag(R.id.a) as? ViewTargetRequestManager) ?: ViewTargetRequestManager().apply {
            addOnAttachStateChangeListener(this)
            setTag(R.id.a, this)
        }
    }

internal val isMainThread get() = Looper.myLooper() == Looper.getMainLooper()

/** Return [params] if not null, or `RequestParams.EMPTY`. */
internal fun orDefaultOptions(params: RequestParams?): RequestParams = params ?: RequestParams.EMPTY

/** Get the MIME type from the file extension of a URL. */
internal fun MimeTypeMap.getMimeTypeFromUrl(url: String?): String? {
    if (url.isNullOrBlank()) return null
    // For "/a/cat.png?w=1#top" these steps yield "png", and a last segment without a dot yields an
    // empty extension.
    var extension = url
        // Remove the fragment.
        .substringBeforeLast('#')
        // Remove the query.
        .substringBeforeLast('?')
        // Remove the preceding path segments.
        .substringAfterLast('/')
        // Remove the file name.
        .substringAfterLast('.', "")
    return getMimeTypeFromExtension(extension)
}

internal fun Closeable.closeQuietly() {
    try {
        close()
    } catch (rethrown: RuntimeException) {
        throw rethrown
    } catch (ignored: Exception) {
    }
}

/** Return [headers] if not null, or an empty [Headers]. */
internal fun orDefaultHeaders(headers: Headers?): Headers = headers ?: EMPTY_HEADERS

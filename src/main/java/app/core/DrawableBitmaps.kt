@file:JvmName("DrawableBitmaps")

package app.core

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

/**
 * The drawable drawn into a bitmap of its own size; null when it has no size to draw at.
 */
fun Drawable.asBitmap(): Bitmap? =
    if (intrinsicWidth > 0 && intrinsicHeight > 0) toBitmap() else null

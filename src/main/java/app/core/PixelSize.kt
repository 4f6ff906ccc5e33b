/*
 * Parcelable size in pixels; construction fails unless both width and height are positive.
 */
package app.core

import kotlinx.parcelize.Parcelize

@Parcelize
data class PixelSize(
    val width: Int,
    val height: Int
) : Size() {

    init {
        require(width > 0 && height > 0) { "width and height must be > 0." }
    }
}

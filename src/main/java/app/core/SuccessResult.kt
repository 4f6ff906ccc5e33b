/*
 * Represents a successful image load as an ImageResult that carries the drawable, the ImageRequest
 * that produced it and its metadata, with equality and hashing over all three.
 */
package app.core

import android.graphics.drawable.Drawable

import coil.request.ImageRequest

class SuccessResult(
    override val drawable: Drawable,
    override val request: ImageRequest,
    val metadata: ImageResult.Metadata
) : ImageResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResult) return false

        if (drawable != other.drawable) return false
        if (request != other.request) return false
        if (metadata != other.metadata) return false

        return true
    }

    /**
     * Combines the three hashes with the usual multiplier 31 over the same fields that equals
     * compares, so equal results hash alike.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + metadata.hashCode()
        return result
    }

    override fun toString(): String {
        return "SuccessResult(drawable=$drawable, request=$request, metadata=$metadata)"
    }
}

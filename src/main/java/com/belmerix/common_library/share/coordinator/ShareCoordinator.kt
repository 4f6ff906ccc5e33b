package com.belmerix.common_library.share.coordinator

import android.graphics.Bitmap
import android.net.Uri

/** Moves the share screen from one step to the next: crop, compose, share. */
interface ShareCoordinator {
    fun showCrop(imageUri: Uri)
    fun onImageCropped(image: Bitmap)
    fun shareImage(imageUri: Uri, message: String?)
    fun close()
}

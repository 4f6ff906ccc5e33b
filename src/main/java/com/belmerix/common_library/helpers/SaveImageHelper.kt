package com.belmerix.common_library.helpers

import android.graphics.Bitmap
import android.net.Uri

interface SaveImageHelper {
    /** Writes the bitmap to the shared pictures and returns its content Uri. */
    fun saveImage(bitmap: Bitmap): Uri
}

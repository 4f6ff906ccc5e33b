/*
 * Stores a bitmap with MediaStore.insertImage and returns the result string parsed as a Uri.
 */
package com.belmerix.common_library.helpers

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.belmerix.common_library.R

class DefaultSaveImageHelper(private val context: Context) : SaveImageHelper {

    override fun saveImage(bitmap: Bitmap): Uri {
        val name = context.getString(R.string.app_name)
        // One title serves as both name and description, and the millisecond clock in it tells
        // separate saves apart.
        val title = context.getString(R.string.share_file_name, name, System.currentTimeMillis())
        val path = MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, title, title)
            ?: throw IllegalStateException("Failed to insert image using contentResolver")
        return Uri.parse(path)
    }
}

/*
 * Contract for turning a view into a bitmap, saving it and sharing it; by default, the save
 * callback ignores the resulting URI.
 */
package com.belmerix.common_library.helpers

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

interface ImageRenderingHelper {
    fun convertViewToBitmap(view: View): Bitmap
    fun saveBitmap(
        activity: FragmentActivity,
        owner: LifecycleOwner,
        bitmap: Bitmap,
        uriCallback: (Uri) -> Unit = {},
    )

    fun shareImage(activity: FragmentActivity, message: String, imageUri: Uri)
}

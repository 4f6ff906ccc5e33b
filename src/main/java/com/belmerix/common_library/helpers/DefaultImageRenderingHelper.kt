/*
 * Renders a view into a bitmap, saves that bitmap to the device image collection, and opens a
 * share chooser for a saved image's URI. On Android Q and later the bitmap is written straight
 * through the content resolver into a row marked pending during the write. On older versions the
 * save waits until the permission service's live data reports a grant. The saved image's URI
 * reaches the caller only through the callback, which is where it can be passed on to shareImage.
 */
package com.belmerix.common_library.helpers

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.belmerix.common_library.R
import com.belmerix.common_library.services.permissions.PermissionService

class DefaultImageRenderingHelper(private val readWritePermissionService: PermissionService) :
    ImageRenderingHelper {

    /**
     * Uses the measured size, so the view must already have been measured; a zero width or height
     * makes createBitmap throw.
     */
    override fun convertViewToBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val background: Drawable? = view.background
        // Painted before view.draw, so the view's own drawing lands on top of the background.
        if (background != null) {
            background.draw(canvas)
        }
        view.draw(canvas)

        return bitmap
    }

    override fun saveBitmap(
        activity: FragmentActivity,
        owner: LifecycleOwner,
        bitmap: Bitmap,
        uriCallback: (Uri) -> Unit
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val name = activity.getString(R.string.app_name)
            val displayName =
                activity.getString(R.string.share_file_name, name, System.currentTimeMillis())

            val values = ContentValues()
            values.apply {
                put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis().toString())
                put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/$name/")
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }

            val collection = MediaStore.Images.Media.getContentUri(
                MediaStore.VOLUME_EXTERNAL_PRIMARY
            )

            // On a failed insert this throws, so the callback is not invoked.
            val uri = activity.contentResolver.insert(collection, values)
                ?: throw IllegalStateException("Failed to insert image using contentResolver")

            activity.contentResolver.openOutputStream(uri)?.use {
                // Quality 90 on JPEG's 0–100 scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
            }

            values.clear()
            values.put(MediaStore.MediaColumns.IS_PENDING, 0)
            activity.contentResolver.update(uri, values, null, null)
            uriCallback(uri)
        } else {
            // Older versions need the storage permission before writing to the media store
            val permissionLiveData =
                readWritePermissionService.whenPermissionHasBeenGranted(activity)
            permissionLiveData.observe(owner, object : Observer<Boolean?> {
                override fun onChanged(isPermissionGranted: Boolean?) {
                    // A null or false emission saves nothing and never calls the callback.
                    if (isPermissionGranted == true) {
                        val path = MediaStore.Images.Media.insertImage(
                            activity.contentResolver,
                            bitmap,
                            System.currentTimeMillis().toString(),
                            "sharable image",
                        )

                        // insertImage returns null when the media store insert fails.
                        if (path != null) {
                            val uri = Uri.parse(path)
                            uriCallback(uri)
                        }
                    }

                    // Runs after the first emission whatever its value, so each saveBitmap call
                    // saves at most once; it removes every observer this owner has on that live
                    // data, not just this one.
                    permissionLiveData.removeObservers(owner)
                }
            })
        }
    }

    override fun shareImage(activity: FragmentActivity, message: String, imageUri: Uri) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/jpeg"
            putExtra(Intent.EXTRA_TEXT, message)
            putExtra(Intent.EXTRA_STREAM, imageUri)
        }
        // The chooser lets the user pick a target app instead of sending the intent to a default
        // handler.
        activity.startActivity(Intent.createChooser(intent, "Choose an app"))
    }
}

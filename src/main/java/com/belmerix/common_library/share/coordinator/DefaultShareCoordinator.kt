/*
 * Drives the share steps by swapping fragments in the activity's content view. Crop is shown
 * without a back-stack entry, the share step is added to the back stack, and the final image goes
 * out through a system chooser.
 */
package com.belmerix.common_library.share.coordinator

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.belmerix.common_library.share.ShareViewModel
import com.belmerix.common_library.share.fragments.CropImageFragment
import com.belmerix.common_library.share.fragments.ShareFragment

class DefaultShareCoordinator(private val activity: AppCompatActivity) : ShareCoordinator {

    override fun showCrop(imageUri: Uri) {
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, CropImageFragment.newInstance(imageUri))
            .commit()
    }

    override fun onImageCropped(image: Bitmap) {
        // The image is stored before ShareFragment exists, so its activityViewModels lookup finds
        // it in this same instance.
        ViewModelProvider(activity)[ShareViewModel::class.java].setMainImage(image)
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, ShareFragment())
            .addToBackStack(null)
            .commit()
    }

    override fun shareImage(imageUri: Uri, message: String?) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/jpeg"
            putExtra(Intent.EXTRA_TEXT, message)
            putExtra(Intent.EXTRA_STREAM, imageUri)
            // Lets the chosen app read the content Uri without holding its own storage permission.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivity(Intent.createChooser(intent, null))
    }

    override fun close() {
        activity.finish()
    }
}

/*
 * Decodes the image at the Uri from its arguments and shows it in the crop view. The Done menu
 * item hands the cropped bitmap to the coordinator, and back closes the whole activity.
 */
package com.belmerix.common_library.share.fragments

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import com.belmerix.common_library.R
import com.belmerix.common_library.databinding.CropFragmentBinding
import com.belmerix.common_library.share.coordinator.ShareCoordinator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** First step of the share screen: the picked image is cropped. */
@AndroidEntryPoint(BaseFragment::class)
class CropImageFragment : Hilt_CropImageFragment<CropFragmentBinding>() {

    @Inject
    lateinit var coordinator: ShareCoordinator

    override fun getLayoutRedId() = R.layout.crop_fragment

    override fun onBackPressed(): Boolean {
        // Crop is the first step with nothing behind it, so back finishes the activity, and
        // returning true stops ImageShareActivity from handling back again.
        coordinator.close()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the options menu callbacks below are not invoked.
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val uri = requireArguments().getParcelable<Uri>(IMAGE_URI) ?: return
        // Decodes at full size, and use closes the stream. A stream that can't be opened or
        // decoded leaves image null.
        val image = requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        binding.image = image
        image?.let { binding.imgCrop.setImageBitmap(it) }
    }

    @Deprecated("menu of the crop step")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.add(Menu.NONE, R.id.crop_done, Menu.NONE, R.string.crop_done)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    @Deprecated("menu of the crop step")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.crop_done) return false
        crop()
        return true
    }

    fun crop() {
        // A null crop does nothing, so the user stays on this step.
        binding.imgCrop.getCroppedImage()?.let { coordinator.onImageCropped(it) }
    }

    companion object {
        private const val IMAGE_URI = "image_uri"

        /**
         * Arguments are kept across recreation, which is why the Uri goes into them and not into a
         * field.
         */
        fun newInstance(imageUri: Uri) = CropImageFragment().apply { arguments = bundleOf(IMAGE_URI to imageUri) }
    }
}

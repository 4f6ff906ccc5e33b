/*
 * Binds the activity-scoped ShareViewModel into the layout and handles the Share menu item. After
 * the permission gate, saveAndShare draws the composed layout into a bitmap, saves it with
 * SaveImageHelper, and passes its Uri and the message to the coordinator. Tapping the preview
 * zooms its container, and the hide button hides the settings group.
 */
package com.belmerix.common_library.share.fragments

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import com.belmerix.common_library.R
import com.belmerix.common_library.alerts.AlertPresenter
import com.belmerix.common_library.databinding.ShareFragmentBinding
import com.belmerix.common_library.helpers.SaveImageHelper
import com.belmerix.common_library.helpers.ZoomAnimationHelper
import com.belmerix.common_library.services.permissions.PermissionService
import com.belmerix.common_library.share.ShareViewModel
import com.belmerix.common_library.share.coordinator.ShareCoordinator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** Second step of the share screen: the cropped image with its message is saved and shared. */
@AndroidEntryPoint(BaseFragment::class)
class ShareFragment : Hilt_ShareFragment<ShareFragmentBinding>() {

    @Inject
    lateinit var coordinator: ShareCoordinator
    @Inject
    lateinit var zoomAnimationHelper: ZoomAnimationHelper
    @Inject
    lateinit var alertPresenter: AlertPresenter
    @Inject
    lateinit var saveImageHelper: SaveImageHelper
    @Inject
    lateinit var imageReadWritePermissionService: PermissionService

    /**
     * This is the instance DefaultShareCoordinator filled in onImageCropped, so the cropped image
     * is already there.
     */
    private val viewModel: ShareViewModel by activityViewModels()

    override fun getLayoutRedId() = R.layout.share_fragment

    /**
     * Returning false lets ImageShareActivity pop the back stack, which goes back to the crop
     * step.
     */
    override fun onBackPressed() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets bound LiveData update the views, but only while this view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.imgPreview.setOnClickListener { zoomAnimationHelper.toggleZoom(binding.previewContainer) }
        binding.hideButton.setOnClickListener { binding.settingsGroup.visibility = View.GONE }
    }

    @Deprecated("menu of the share step")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.add(Menu.NONE, R.id.share_image, Menu.NONE, R.string.share_image)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    @Deprecated("menu of the share step")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.share_image) return false
        share()
        return true
    }

    /** Saves the composed image once storage may be written (asked below Android 10), then hands it to a share target. */
    fun share() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveAndShare()
            return
        }
        val granted = imageReadWritePermissionService.whenPermissionHasBeenGranted(requireActivity()) {
            alertPresenter.showAlert(getString(R.string.share_image), getString(R.string.share_permission_rationale))
        }
        // A null or false value leaves the observer waiting, so a later grant still triggers
        // sharing.
        granted.observe(viewLifecycleOwner) { isGranted ->
            if (isGranted == true) {
                // Removes every observer this view lifecycle holds on the LiveData, so one grant
                // leads to a single save and share.
                granted.removeObservers(viewLifecycleOwner)
                saveAndShare()
            }
        }
    }

    private fun saveAndShare() {
        // Applies pending binding values first, so the drawn bitmap shows the current message and
        // styling.
        binding.executePendingBindings()
        // If saveImage fails, for example with the default helper's IllegalStateException, the
        // exception propagates and nothing is shared.
        val image = saveImageHelper.saveImage(renderedImage())
        coordinator.shareImage(image, viewModel.messageText.value)
    }

    private fun renderedImage() = binding.layoutContainer.let {
        // Bitmap.createBitmap rejects zero sizes, so a container that has not been laid out yet
        // yields a 1×1 bitmap.
        val bitmap = android.graphics.Bitmap.createBitmap(
            it.width.coerceAtLeast(1), it.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888)
        it.draw(android.graphics.Canvas(bitmap))
        bitmap
    }
}

/*
 * Starts the share flow from the incoming intent's image Uri and routes the back button: the
 * on-screen BaseFragment decides first, then the fragment back stack, then finishing. Permission
 * results are passed on to the injected PermissionService.
 */
package com.belmerix.common_library.share

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import app.core.BaseAnalyticsActivity
import com.belmerix.common_library.networking.DefaultShareApiService
import com.belmerix.common_library.services.permissions.PermissionService
import com.belmerix.common_library.share.coordinator.ShareCoordinator
import com.belmerix.common_library.share.fragments.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** Shares an image that another app sends here: it is cropped, given a message, saved and shared. */
@AndroidEntryPoint(BaseAnalyticsActivity::class)
class ImageShareActivity : Hilt_ImageShareActivity() {

    @Inject
    lateinit var apiService: DefaultShareApiService
    @Inject
    lateinit var coordinator: ShareCoordinator
    @Inject
    lateinit var imageReadWritePermissionService: PermissionService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // DefaultShareCoordinator places both steps in android.R.id.content, so this finds
                // the step on screen.
                val current = supportFragmentManager.findFragmentById(android.R.id.content) as? BaseFragment<*>
                // CropImageFragment consumes back by closing the activity, while ShareFragment
                // returns false and falls through.
                if (current?.onBackPressed() == true) return
                // Only the share step's transaction is on the back stack, so popping it returns to
                // the crop step.
                if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else finish()
            }
        })
        // After recreation the fragment manager restores the step on screen, and showing crop
        // again would replace it.
        if (savedInstanceState == null) {
            // ACTION_SEND delivers the image as EXTRA_STREAM, and other intents may carry it as
            // their data Uri.
            @Suppress("DEPRECATION")
            val image = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) ?: intent.data
            if (image == null) finish() else coordinator.showCrop(image)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        imageReadWritePermissionService.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}

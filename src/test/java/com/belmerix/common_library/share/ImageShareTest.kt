/*
 * Goes through the share pieces one by one on a plain activity. The crop view cuts a region,
 * ShareViewModel and its data binding show the message, DefaultSaveImageHelper writes the picture,
 * and DefaultShareCoordinator starts the chooser. The saved URI flows from the helper into the
 * send intent. The message text flows from the view model into both the bound TextView and
 * EXTRA_TEXT.
 */
package com.belmerix.common_library.share

import android.content.Intent
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.belmerix.common_library.databinding.CropFragmentBinding
import com.belmerix.common_library.databinding.ShareFragmentBinding
import com.belmerix.common_library.helpers.DefaultSaveImageHelper
import com.belmerix.common_library.networking.DefaultShareApiService
import com.belmerix.common_library.share.coordinator.DefaultShareCoordinator
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An image is cropped, composed with its message, saved and handed to a share target. */
@RunWith(RobolectricTestRunner::class)
class ImageShareTest {

    @Test
    fun croppedImageIsSavedAndShared() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // the device's pictures store takes the JPEG of the first image inserted
        val pictures = ByteArrayOutputStream()
        shadowOf(activity.contentResolver).setNextDatabaseIdForInserts(0)
        val firstPicture = Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1")
        shadowOf(activity.contentResolver).registerOutputStream(firstPicture, pictures)
        val saveHelper = DefaultSaveImageHelper(activity)

        val crop = CropFragmentBinding.inflate(activity.layoutInflater)
        // The crop view is attached to the activity, and the looper is idled below, so the view is
        // laid out before the crop rectangle is set.
        activity.setContentView(crop.root)
        crop.imgCrop.setImageBitmap(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Takes a 100 by 100 corner of the 400 by 200 bitmap, so the cropped width is 100.
        crop.imgCrop.cropRect = Rect(0, 0, 100, 100)
        val cropped = crop.imgCrop.getCroppedImage()!!
        assertEquals(100, cropped.width)

        val viewModel = ShareViewModel(DefaultShareApiService(OkHttpClient()), saveHelper)
        viewModel.setMainImage(cropped)
        // messageText is LiveData, and setting its value directly works because Robolectric runs
        // the test on the main thread.
        viewModel.messageText.value = "Storm ahead"
        val share = ShareFragmentBinding.inflate(activity.layoutInflater)
        share.viewModel = viewModel
        // Flushes the binding now so the views reflect the view model before the checks.
        share.executePendingBindings()
        assertEquals("Storm ahead", share.txtMessage.text.toString())
        assertEquals(View.GONE, share.imgShowAttribution.visibility)

        // saveImage inserts into the pictures store prepared above, so it returns the id-1 URI and
        // writes into pictures.
        val saved = saveHelper.saveImage(cropped)
        DefaultShareCoordinator(activity).shareImage(saved, viewModel.messageText.value)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        assertEquals(saved, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertEquals("Storm ahead", send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(firstPicture, saved)
        assertTrue(pictures.size() > 0)
    }
}

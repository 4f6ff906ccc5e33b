/*
 * Runs the whole share flow in ImageShareActivity. A PNG file sent with ACTION_SEND opens the crop
 * screen, cropping replaces it with the share screen, and sharing saves the picture and starts a
 * chooser. Each step idles the main looper so fragment transactions finish. The content resolver
 * is prepared just before share, so the saved picture lands in a byte stream the test can measure.
 */
package com.belmerix.common_library.share

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import com.belmerix.common_library.share.fragments.CropImageFragment
import com.belmerix.common_library.share.fragments.ShareFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File

/** An image sent to the app is cropped, saved and shared through the share screen. */
@RunWith(RobolectricTestRunner::class)
class ImageShareActivityTest {

    @Test
    fun sentImageIsCroppedSavedAndShared() {
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(Intent.ACTION_SEND).setClass(app, ImageShareActivity::class.java)
            .setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo))

        val activity = Robolectric.buildActivity(ImageShareActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentById(android.R.id.content) as CropImageFragment).crop()
        shadowOf(Looper.getMainLooper()).idle()

        val pictures = ByteArrayOutputStream()
        // Set up before share(). The test expects the first insert to get id 1, and writes to that
        // URI go into pictures.
        shadowOf(activity.contentResolver).setNextDatabaseIdForInserts(0)
        val firstPicture = Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1")
        shadowOf(activity.contentResolver).registerOutputStream(firstPicture, pictures)
        (activity.supportFragmentManager.findFragmentById(android.R.id.content) as ShareFragment).share()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra(String) is deprecated from API 33, hence the suppressions.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        assertEquals(firstPicture, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertTrue(pictures.size() > 0)
    }
}

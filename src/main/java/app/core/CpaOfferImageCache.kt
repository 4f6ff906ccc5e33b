/*
 * Stores offer images as PNG files named by app id under the app's files directory, and serves
 * Volley's ImageLoader through getBitmap and putBitmap. writeImage saves raw bytes, putBitmap
 * re-encodes a bitmap, and removeUnlisted prunes ids no longer listed; errors are logged and come
 * back as false or null.
 */
package app.core

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.android.volley.toolbox.ImageLoader
import java.io.File
import java.io.FileOutputStream
import timber.log.Timber

class CpaOfferImageCache(application: Application) : ImageLoader.ImageCache {
    private val cacheDir = File(application.filesDir, "cpa_offers")

    fun hasCachedImage(appId: String): Boolean {
        return File(cacheDir, "$appId.png").exists()
    }

    fun clearCache(): Boolean {
        // True when the folder is already absent, else whether deleting it and its files
        // succeeded.
        return !cacheDir.exists() || cacheDir.deleteRecursively()
    }

    fun removeUnlisted(appIds: List<String>) {
        if (cacheDir.exists()) {
            val files = cacheDir.listFiles()
            if (files != null) {
                for (file in files) {
                    // With list [a], a.png is kept and b.png deleted; a file without the .png
                    // suffix must match by its full name.
                    val nameWithoutExtension = file.name.removeSuffix(".png")
                    if (!appIds.contains(nameWithoutExtension)) {
                        file.delete()
                    }
                }
            }
        }
    }

    fun writeImage(appId: String, bytes: ByteArray): Boolean {
        return runCatching {
            // Its result is ignored, as mkdir returns false when the folder already exists.
            cacheDir.mkdir()
            val file = File(cacheDir, "$appId.png")
            FileOutputStream(file).use {
                it.write(bytes)
            }
            file.exists()
        }.apply { exceptionOrNull()?.let { Timber.e("putBitmap: $appId, ${it.message}") } }
            .getOrDefault(false)
    }

    override fun getBitmap(appId: String): Bitmap? {
        return runCatching {
            BitmapFactory.decodeFile(File(cacheDir, "$appId.png").absolutePath)
        }.apply { exceptionOrNull()?.let { Timber.d("getBitmap: $appId, ${it.message}") } }
            .getOrNull()
    }

    override fun putBitmap(appId: String, bitmap: Bitmap) {
        runCatching {
            cacheDir.mkdir()
            val file = File(cacheDir, "$appId.png")
            FileOutputStream(file).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }.apply { exceptionOrNull()?.let { Timber.e("putBitmap: $appId, ${it.message}") } }
    }

    companion object Companion
}

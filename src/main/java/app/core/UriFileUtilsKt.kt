/*
 * Resolves a Uri to a local file path. A file Uri with a path is returned as is; any other Uri is
 * copied through the content resolver into a temp file in the cache directory. The temp file is
 * named with the extension suggested by the Uri's MIME type or path.
 */
package app.core

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private fun InputStream.copyStream(output: OutputStream) {
    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
    var n: Int
    // Stops at the first read returning zero or less, where -1 marks the end of the stream.
    while (read(buffer).also { n = it } > 0) {
        output.write(buffer, 0, n)
    }
}

private fun Context.getFileExtension(uri: Uri): String? {
    return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri))
    } else {
        uri.path?.let { MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(it)).toString()) }
    }
}

private fun getFileFromContentUri(context: Context, uri: Uri, uniqueName: Boolean): File {
    // With no known extension the name ends in a bare dot, as in temp_file_.
    val extension: String = context.getFileExtension(uri) ?: ""
    // Without uniqueName every call reuses temp_file_.ext and overwrites the previous copy.
    var file = File(
        context.cacheDir,
        "temp_file_${
            if (uniqueName) SimpleDateFormat(
                "yyyyMMdd_HHmmss",
                Locale.getDefault()
            ).format(Date()) else ""
        }.$extension"
    )

    file.createNewFile()
    var inputStream: InputStream? = null
    var outputStream: FileOutputStream? = null
    try {
        outputStream = FileOutputStream(file)
        inputStream = context.contentResolver.openInputStream(uri)
        // If the resolver returns a null stream, the file is left empty but is still returned.
        inputStream?.copyStream(outputStream)
        outputStream.flush()
    } catch (e: Exception) {
        e.printStackTrace()
        file.delete()
        throw e
    } finally {
        inputStream?.close()
        outputStream?.close()
    }

    return file
}

fun getFilePath(context: Context, uri: Uri, uniqueName: Boolean): String {
    return if (uri.scheme == ContentResolver.SCHEME_FILE && uri.path != null) {
        uri.path!!
    } else {
        getFileFromContentUri(context, uri, uniqueName).path
    }
}

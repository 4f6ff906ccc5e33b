/*
 * Maps a string to a Uri by parsing it, accepting every input.
 */
package app.core

import android.net.Uri

class UriMapper : Mapper<String, Uri> {

    override fun transform(data: String): Uri {
        return Uri.parse(data)
    }
}

/*
 * Builds the URL of the server's article preview-image endpoint from the base URL in string
 * resources, adding the article URL and target size.
 */
package app.core

import android.content.Context
import android.net.Uri
import com.belmerix.news.lib.api.R

object OgImageUrlBuilder {

    fun getBaseUrl(context: Context): String {
            return context.getString(R.string.api_base_url)
    }

    fun buildOgImageUrl(
        context: Context,
        articleUrl: String,
        width: Int = 440,
        height: Int = 330
    ): String {
        val baseUrl = getBaseUrl(context)
        // appendQueryParameter percent-encodes the article URL, so its own ? and & cannot split
        // the query; with the defaults, the query ends width=440&height=330.
        return Uri.parse(baseUrl)
            .buildUpon()
            .appendEncodedPath("api/v2/og/image")
            .appendQueryParameter("url", articleUrl)
            .appendQueryParameter("width", width.toString())
            .appendQueryParameter("height", height.toString())
            .build()
            .toString()
    }
}

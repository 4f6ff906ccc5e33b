/*
 * Decides whether a push payload carries a link, reading key "u" of the JSON string stored under
 * "custom". url is recomputed on each access and is null unless COM3.a holds and COM3.b does not.
 */
package app.core

import android.content.Context
import android.net.Uri
import com.onesignal.COM3
import org.json.JSONObject

class NotificationUrlExtractor(
    private val context: Context,
    private val fcmPayload: JSONObject,
) {
    val isDisplayable: Boolean
        get() = COM3.a(context) && url == null

    val url: Uri?
        get() {
            if (!COM3.a(context)) {
                return null
            }

            if (COM3.b(context)) {
                return null
            }

            val body = JSONObject(fcmPayload.optString("custom"))
            if (!body.has("u")) {
                return null
            }
            val url = body.optString("u")
            // An empty value gives null; otherwise surrounding spaces and control characters are
            // trimmed.
            if (url == "") {
                return null
            } else {
                return Uri.parse(url.trim { it <= ' ' })
            }
        }
}

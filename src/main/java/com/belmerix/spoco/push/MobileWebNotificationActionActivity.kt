/*
 * Turns a tap on a mobile-web push notification into navigation with a back stack.
 * createPendingIntent packs the message and the click action into an Intent for this activity.
 * onCreate checks that action, logs the click, and starts the articles list with either the in-app
 * article screen or a Custom Tab on top, then finishes without showing anything.
 */
package com.belmerix.spoco.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.TaskStackBuilder
import com.belmerix.launcher3.util.ThemeUtils
import com.belmerix.spoco.articles.ui.ArticlesListActivity
import com.belmerix.spoco.articles.ui.MobileWebArticleActivity
import app.core.Analytics

class MobileWebNotificationActionActivity : AppCompatActivity() {

    /**
     * The system color scheme follows light or dark mode, while the toolbar and navigation bar
     * take the brand color.
     */
    private fun buildCustomTabIntent(articleUrl: String): Intent {
        val brandColor = ThemeUtils.getBrandColor(this)
        return CustomTabsIntent.Builder()
                .setColorScheme(CustomTabsIntent.COLOR_SCHEME_SYSTEM)

                .setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(brandColor)
                        .setNavigationBarColor(brandColor)
                        .build())
                .setShowTitle(true)
                .setUrlBarHidingEnabled(true)
                .build()
                .intent
                .setData(Uri.parse(articleUrl))
    }

    private fun buildArticleIntent(articleId: Int): Intent {
        return MobileWebArticleActivity.createIntent(this, articleId, "mobile_web_push", true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent?.action == "com.belmerix.spoco.fcm.action.CLICK") {
            intent?.getParcelableExtra<MobileWebPushMessage>("message")?.let { message ->
                Analytics.logEvent(this, "push_notification_click", mapOf(
                        "id" to (message.articleId?.toString() ?: message.articleUrl),
                        "key" to "mobile_web"
                ))
                val taskBuilder = TaskStackBuilder.create(this)
                        .addNextIntent(Intent(this, ArticlesListActivity::class.java))

                // A missing articleId counts as 0, so the in-app screen opens only for target
                // "internal" with a positive id. For example, "internal" with a null or 0 id falls
                // back to a Custom Tab on articleUrl.
                if (message.target == "internal" && (message.articleId ?: 0) > 0) {
                    taskBuilder.addNextIntent(buildArticleIntent(message.articleId!!).putExtra("article_url", message.articleUrl))
                } else {
                    taskBuilder.addNextIntent(buildCustomTabIntent(message.articleUrl))
                }

                taskBuilder.startActivities()
            }
        }

        // Runs in every case; with another action or no message, nothing is launched.
        finish()
    }

    companion object {
        fun createPendingIntent(context: Context, requestCode: Int, message: MobileWebPushMessage): PendingIntent {
            val intent = Intent(context, MobileWebNotificationActionActivity::class.java)
                    .setAction("com.belmerix.spoco.fcm.action.CLICK")
                    .putExtra("message", message)
            // FLAG_UPDATE_CURRENT replaces the extras of a pending intent that has the same
            // requestCode, so separate notifications need separate codes.
            return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
    }
}

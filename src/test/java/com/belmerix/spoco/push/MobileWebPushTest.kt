/*
 * Builds the pending intents of an article push and checks what tapping and dismissing them does.
 * tap() reads the intent saved in the tap PendingIntent's shadow, creates the trampoline activity
 * from it without sending it, then drains every activity start recorded on the application. The
 * tap tests compare those starts in order; the dismissal test sends the receiver's PendingIntent
 * for real and looks for the analytics line in ShadowLog.
 */
package com.belmerix.spoco.push

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import com.belmerix.spoco.articles.ui.ArticlesListActivity
import com.belmerix.spoco.articles.ui.MobileWebArticleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** An article push: its tap opens the article above the article list, its dismissal is logged by the receiver. */
@RunWith(RobolectricTestRunner::class)
class MobileWebPushTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** Taps the notification built for the message and returns the screens it starts, in order. */
    private fun tap(message: MobileWebPushMessage): List<Intent> {
        // The shadow exposes the intent saved in the PendingIntent, so the trampoline is created
        // from it without a real send.
        val tap = shadowOf(MobileWebNotificationActionActivity.createPendingIntent(app, 1, message)).savedIntent
        val trampoline = Robolectric.buildActivity(MobileWebNotificationActionActivity::class.java, tap).create().get()
        // Only create() has run, so isFinishing being true means the trampoline finishes within
        // onCreate.
        assertTrue(trampoline.isFinishing)
        // the host hands back the last started screen first
        return generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()
    }

    @Test
    fun tapOpensTheArticleAboveTheList() {
        // the push's url, not one built from its id (999 is no article)
        val started = tap(MobileWebPushMessage(999, "http://127.0.0.1:18080/articles/7", "internal"))
        // The list is started first and the article second, so the article ends up above the list
        // in the back stack.
        assertEquals(listOf(ArticlesListActivity::class.java.name, MobileWebArticleActivity::class.java.name),
                started.map { it.component?.className })

        val article = Robolectric.buildActivity(MobileWebArticleActivity::class.java, started[1]).setup().get()
        // The WebView is taken as the first child of the content root, so the article screen must
        // set it directly as its content.
        val webView = article.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        assertEquals("http://127.0.0.1:18080/articles/7", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun externalOrIdlessPushOpensItsUrlInACustomTab() {
        // One push targets "external" with an id, the other targets "internal" with id 0; both are
        // expected to take the same path.
        for (message in listOf(MobileWebPushMessage(7, "http://127.0.0.1:18080/articles/7", "external"),
                MobileWebPushMessage(0, "http://127.0.0.1:18080/articles/3", "internal"))) {
            val started = tap(message)
            assertEquals(2, started.size)
            // The second intent names no component, so it is resolved by its data URL rather than
            // by a screen of the app.
            assertNull(started[1].component)
            assertEquals(Uri.parse(message.articleUrl), started[1].data)
        }
    }

    @Test
    fun dismissalReachesTheReceiverAndIsLogged() {
        // The message has a null id and a null target, so only its URL can identify it.
        MobileWebNotificationActionReceiver.createPendingIntent(app, 1,
                MobileWebPushMessage(null, "http://127.0.0.1:18080/articles/4", null)).send()
        // Idling delivers the sent broadcast to the receiver on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        // The logged id is the article URL, since the message carries no id.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any {
            it.msg.startsWith("push_notification_dismiss") && it.msg.contains("id=http://127.0.0.1:18080/articles/4")
        })
    }
}

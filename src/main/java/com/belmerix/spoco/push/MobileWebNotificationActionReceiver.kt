/*
 * Logs the dismissal of a mobile-web push notification with the same id and key shape as the click
 * event: the article id, or the URL when there is none.
 */
package com.belmerix.spoco.push

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.Analytics

class MobileWebNotificationActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "com.belmerix.spoco.fcm.action.DELETE") {
            intent.getParcelableExtra<MobileWebPushMessage>("message")?.let {
                Analytics.logEvent(context, "push_notification_dismiss", mapOf(
                        "id" to (it.articleId?.toString() ?: it.articleUrl),
                        "key" to "mobile_web"
                ))
            }
        }
    }

    companion object {
        fun createPendingIntent(context: Context, requestCode: Int, message: MobileWebPushMessage): PendingIntent {
            val intent = Intent(context, MobileWebNotificationActionReceiver::class.java)
                    .setAction("com.belmerix.spoco.fcm.action.DELETE")
                    .putExtra("message", message)
            // The action set here is the only one onReceive acts on; FLAG_UPDATE_CURRENT replaces
            // the message of an earlier pending intent with the same requestCode.
            return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
    }
}

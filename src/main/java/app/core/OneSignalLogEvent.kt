/*
 * Holds one OneSignal log message with its level; equality compares both.
 */
package app.core

import com.onesignal.OneSignal

internal data class OneSignalLogEvent(val level: OneSignal.LOG_LEVEL, val entry: String)

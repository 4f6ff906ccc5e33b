/*
 * Accessors on ROME feed entries that fall back to an empty string instead of null, and
 * FeedFormatter calls built on them.
 */
package app.core

import android.content.Context
import com.rometools.rome.feed.synd.SyndEntry

fun SyndEntry.getLink() = link ?: uri ?: ""

fun SyndEntry.getSourceTitle(defaultValue: String? = null) = source?.title ?: defaultValue ?: ""

/**
 * Strips the " - source" suffix: "Storm - News" with source "News" becomes "Storm"; with no source
 * title, every " - " is removed.
 */
fun SyndEntry.getCleanTitle() = title?.replace(" - ${getSourceTitle()}", "") ?: ""

fun SyndEntry.getDescription(defaultValue: String? = null) = description?.value ?: defaultValue ?: ""

fun SyndEntry.formatSource(context: Context) =
    FeedFormatter.buildSourceText(context, this)

fun SyndEntry.formatEntry(defaultValue: String? = null) =
    FeedFormatter.buildText(getCleanTitle(), getDescription(defaultValue), getSourceTitle())

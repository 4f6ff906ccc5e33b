package app.core

import android.content.Context
import android.text.format.DateUtils
import com.rometools.rome.feed.synd.SyndEntry

/** Texts of a feed entry for lists and shares. */
object FeedFormatter {

    /** The entry's source and how long ago it was published, e.g. "Source · 2 hours ago". */
    fun buildSourceText(context: Context, entry: SyndEntry): String =
        listOfNotNull(
            entry.getSourceTitle().takeIf { it.isNotEmpty() },
            entry.publishedDate?.let { DateUtils.getRelativeTimeSpanString(context, it.time).toString() }
        ).joinToString(" · ")

    /** Title, description and source, each on its own paragraph; empty parts are left out. */
    fun buildText(title: String, description: String, source: String): String =
        listOf(title, description, source).filter { it.isNotBlank() }.joinToString("\n\n")
}

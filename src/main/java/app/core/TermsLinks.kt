/*
 * Parses HTML into styled text and swaps each link span for a clickable span over the same range,
 * which reports the link's URL to the listener. The result is set on the TextView with link
 * movement, so taps reach those spans.
 */
package app.core

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * Terms text whose links are handed to a listener instead of being opened directly.
 */
object TermsLinks {

    fun interface OnLinkClickListener {
        fun onLinkClicked(url: String)
    }

    @JvmStatic
    fun bind(textView: TextView, html: String, listener: OnLinkClickListener) {
        val text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY) as Spannable
        for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
            // The range is read before removeSpan, because a removed span no longer has a
            // position.
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = listener.onLinkClicked(span.url)
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = text
        // Without a LinkMovementMethod, taps on ClickableSpans are not delivered.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}

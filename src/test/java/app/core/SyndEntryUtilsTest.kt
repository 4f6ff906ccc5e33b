/*
 * Builds a Rome SyndEntry by hand and checks the title clean-up and the shared text, first without
 * and then with a description. formatEntry joins its parts with a blank line: the title, the
 * description if present, then the source title.
 */
package app.core

import com.rometools.rome.feed.synd.SyndContentImpl
import com.rometools.rome.feed.synd.SyndEntryImpl
import com.rometools.rome.feed.synd.SyndFeedImpl
import org.junit.Assert.assertEquals
import org.junit.Test

/** A feed entry's title loses its " - source" tail, and its shared text leaves out empty parts. */
class SyndEntryUtilsTest {

    @Test
    fun cleanTitleAndSharedText() {
        val entry = SyndEntryImpl().apply {
            title = "Storm hits the coast - Daily Weather"
            source = SyndFeedImpl().apply { title = "Daily Weather" }
        }
        assertEquals("Storm hits the coast", entry.getCleanTitle())
        assertEquals("Storm hits the coast\n\nDaily Weather", entry.formatEntry())

        entry.description = SyndContentImpl().apply { value = "Winds up to 90 km/h" }
        assertEquals("Storm hits the coast\n\nWinds up to 90 km/h\n\nDaily Weather", entry.formatEntry())
    }
}

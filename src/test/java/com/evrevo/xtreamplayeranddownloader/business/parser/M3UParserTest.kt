/*
 * Feeds small M3U texts to M3UParser and checks where each entry ends up in the shared ViewModel
 * lists. An entry is routed by the path of its URL: /live/ goes to tvs, /movie/ to movies and
 * /series/ to series. Each entry's group-title is added to the matching category list. Malformed
 * attributes or links are expected to fall back to fixed defaults rather than drop the entry.
 */
package com.evrevo.xtreamplayeranddownloader.business.parser

import android.app.Application
import com.evrevo.xtreamplayeranddownloader.ViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class M3UParserTest {

    /**
     * Every assertion reads the static ViewModel lists, so parse empties the live-channel list and
     * its categories first; tvs.single() then sees only this text's channels.
     */
    private fun parse(text: String) {
        ViewModel.tvs.clear()
        ViewModel.tvCats.clear()
        M3UParser().parseFile(text.byteInputStream())
    }

    /**
     * Puts name, icon, group and URL in one fixed order, so a single assertEquals checks all four
     * attributes of an item.
     */
    private fun M3UItem.fields() = listOf(itemName, itemIcon, itemGroupTitle, itemUrl)

    @Test
    fun itemsAreClassifiedByUrlPathWithTheirAttributes() {
        parse("""#EXTM3U
#EXTINF:-1 tvg-name="News One" tvg-logo="http://img/n.png" group-title="News",News One
http://host/live/u/p/1.ts
#EXTINF:-1 tvg-name="A Film" tvg-logo="http://img/f.png" group-title="Drama",A Film
http://host/movie/u/p/2.mp4
#EXTINF:-1 tvg-name="Show S01E01" group-title="Crime",Show S01E01
http://host/series/u/p/3.mkv
""")
        assertEquals(listOf("News One", "http://img/n.png", "News", "http://host/live/u/p/1.ts"), ViewModel.tvs.single().fields())
        assertEquals(listOf("A Film", "http://img/f.png", "Drama", "http://host/movie/u/p/2.mp4"), ViewModel.movies.single().fields())
        // The series line has no tvg-logo, so its icon is expected to be the empty string, not
        // null.
        assertEquals(listOf("Show S01E01", "", "Crime", "http://host/series/u/p/3.mkv"), ViewModel.series.single().fields())
        // Each group title appears exactly once in its own category list, and in the same type
        // order as the items: live, movie, series.
        assertEquals(listOf(listOf("News"), listOf("Drama"), listOf("Crime")), listOf(ViewModel.tvCats, ViewModel.moviesCats, ViewModel.seriesCats).map { it.toList() })
    }

    @Test
    fun aMalformedEntryGetsNoNameAndTheFallbackUrl() {
        // An unclosed tvg-name and no http:// link: the item is kept as a live channel.
        parse("#EXTM3U\n#EXTINF:-1 tvg-name=\"Broken,Broken\nnot-a-link\n")
        assertEquals("No Name" to "http://example.com/abc.mp4", ViewModel.tvs.single().let { it.itemName to it.itemUrl })
        assertEquals(0, ViewModel.movies.size + ViewModel.series.size)
    }

    @Test
    fun anHttpsLinkIsPlayedAndAnUnclosedLogoLeavesNoIcon() {
        parse("#EXTM3U\n#EXTINF:-1 tvg-name=\"Secure\" tvg-logo=\"http://img/s.png,Secure\nhttps://host/live/u/p/9.ts\n")
        assertEquals("" to "https://host/live/u/p/9.ts", ViewModel.tvs.single().let { it.itemIcon to it.itemUrl })
    }
}

/*
 * Walks the catchup screens against a panel served by StandInServer: categories, then channels,
 * then day-paged programmes, then the player. Each test first calls panel(). It publishes the
 * panel JSON (streams and EPG) to the server and writes a current playlist, one category and two
 * channels into Room. The screens show what is stored in Room, which is why channel names read
 * "ch7" rather than the panel's "News". Robolectric runs async work only when the main looper is
 * idled, so every check goes through waitFor. waitFor idles the looper and polls until a value
 * appears. standIn must run before panel(), because the playlist's host is the server's base URL.
 */
package com.evrevo.xtreamplayeranddownloader.catchup

import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.catchup.ui.CatchupPageFragment
import app.catchup.ui.DownloadSubtitleTask
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import java.time.Duration
import kotlinx.coroutines.runBlocking
import pager.FragmentTabsAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import utils.CatchupItemHolder

@RunWith(RobolectricTestRunner::class)
class CatchupTest {
    /**
     * The server's base URL from start(0). It is used as the playlist host and the app.hosts
     * property, and it is the prefix of every expected link.
     */
    private lateinit var base: String
    private val context get() = RuntimeEnvironment.getApplication()

    /** Channel 7 (archive) and 8 (none) in category 3; [programmes] are "title|start|stop[|has_archive]", times in UTC seconds. */
    private fun panel(vararg programmes: String) {
        // Turns each "title|start|stop[|has_archive]" spec into one JSON object. For example,
        // "Dropped|1714514400|1714518000|0" becomes
        // {"title":"Dropped","start_timestamp":1714514400,"stop_timestamp":1714518000,"has_archive":0}.
        // A three-part spec writes no has_archive key at all.
        val epg = programmes.joinToString(",") { p ->
            val f = p.split("|")
            """{"title":"${f[0]}","start_timestamp":${f[1]},"stop_timestamp":${f[2]}${if (f.size > 3) ",\"has_archive\":${f[3]}" else ""}}"""
        }
        // Only channel 7 gets EPG entries; channel 8 has none. The server timezone is UTC, so the
        // dates in tabs and links match the UTC times in the specs.
        StandInServer.put("panel", """{"users":[{"username":"u","password":"p"}],"server_info":{"timezone":"UTC"},
            "live_streams":[{"stream_id":7,"name":"News","tv_archive":"1","category_id":"3"},{"stream_id":8,"name":"Shop","tv_archive":"0","category_id":"3"}],
            "epg":{"7":[$epg]}}""")
        runBlocking {
            val dao = LocalDb.dao(context)
            dao.logoutAllPlaylists() // the Room database outlives a test
            // The playlist's host is base and its last flag is true. Because logoutAllPlaylists
            // cleared every earlier row's flag, this row is the one read back as current.
            dao.insert(Playlist(0, "P", "u", "p", base, "", 1, true))
            dao.insertCategories(listOf(Category.new("3", "Sports", 3)))
            // Both channels sit in category 3, but only channel 7 has tvArchive 1. The category
            // row is expected to count 1 and the channel list to show only ch7, so unarchived
            // channels are left out.
            dao.insertTvs(listOf(7 to 1, 8 to 0).map { (id, archive) ->
                LiveTvStream().apply { streamId = id; name = "ch$id"; categoryId = "3"; tvArchive = archive }
            })
        }
    }

    @Before
    fun standIn() {
        base = StandInServer.start(0)
        // Set before any screen is built and cleared again in stop, so the value never carries
        // over into the next test.
        System.setProperty("app.hosts", base)
        App.playlist = null // the screens read the current playlist from Room again
    }

    @After
    fun stop() { StandInServer.stop(); System.clearProperty("app.hosts") }

    /**
     * Each round idles the main looper first, so posted work can run before the check. It returns
     * the first non-null value. After 300 rounds of 20 ms sleeps (about 6 s plus idling) it fails
     * with "timed out".
     */
    private fun <T> waitFor(value: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Robolectric does not lay out views by itself, so each round measures and lays out at
     * 1080x1920. It returns only when the adapter has items and every position has a bound holder.
     * An empty adapter keeps it waiting until the timeout.
     */
    private fun RecyclerView.rows() = waitFor {
        measure(0, 0); layout(0, 0, 1080, 1920)
        (0 until (adapter?.itemCount ?: 0)).map { findViewHolderForAdapterPosition(it) }.takeIf { it.isNotEmpty() && null !in it }
    }

    /**
     * Waits for the pager adapter to exist, then advances the looper clock by one second so that
     * delayed posts on the new screen also run.
     */
    private fun programmes(intent: Intent): ProgramsCatchupActivity {
        val activity = Robolectric.buildActivity(ProgramsCatchupActivity::class.java, intent).setup().get()
        waitFor { activity.binding.viewPager.adapter }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    /** The rows of day page [i]: each holder's binding, the pager showing that page. */
    private fun ProgramsCatchupActivity.page(i: Int): List<DownloadSubtitleTask> {
        binding.viewPager.currentItem = i
        // Relies on the pager's adapter being a FragmentTabsAdapter whose page i holds a
        // CatchupPageFragment. Any other setup fails here with a ClassCastException.
        val fragment = (binding.viewPager.adapter as FragmentTabsAdapter).pages[i].fragment as CatchupPageFragment
        return fragment.binding.recyclerView.rows().map { it as DownloadSubtitleTask }
    }

    private fun List<DownloadSubtitleTask>.titles() = map { it.binding.textView1.text.toString() }

    @Test
    fun aPastProgrammeOfAnArchivedChannelPlaysItsTimeshiftUrl() {
        // 1 May 2024 20:00-21:00 and 21:00-22:00, 2 May 08:00-09:00 (UTC)
        panel("Evening news|1714593600|1714597200", "Late film|1714597200|1714600800", "Morning show|1714636800|1714640400")
        val cats = Robolectric.buildActivity(CatchupCatsActivity::class.java).setup().get()
        val cat = cats.binding.recyclerView.rows().single() as CatchupItemHolder
        assertEquals("Sports" to "1", cat.name.text.toString() to cat.count.text.toString())
        cat.itemView.performClick()

        // Each screen is rebuilt from the intent the previous one started, so the click must have
        // started exactly that activity with usable extras.
        val channels = Robolectric.buildActivity(CatchupChannelsActivity::class.java, shadowOf(cats).nextStartedActivity).setup().get()
        val channel = channels.binding.recyclerView.rows().single() as CatchupItemHolder
        assertEquals("ch7", channel.name.text.toString())
        channel.itemView.performClick()

        val progs = programmes(shadowOf(channels).nextStartedActivity)
        val tabs = progs.binding.tabLayout
        assertEquals(listOf("01-May-2024", "02-May-2024"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(1, progs.binding.viewPager.currentItem)
        assertEquals(listOf("Evening news", "Late film"), progs.page(0).titles())
        assertEquals(listOf("Morning show"), progs.page(1).titles())
        // the row's download button shows
        assertNotNull((progs.page(1).single().binding.clickView as ImageView).drawable)

        // page(1) is read again because the earlier holders may have been rebound during layout;
        // the click then goes to the current row.
        progs.page(1).single().itemView.performClick()
        val play = shadowOf(progs).nextStartedActivity
        val link = "$base/timeshift/u/p/60/2024-05-02:08-00/7.ts"
        assertEquals(CatchupExoPlayerActivity::class.java.name to link, play.component!!.className to play.getStringExtra("link"))

        val player = Robolectric.buildActivity(CatchupExoPlayerActivity::class.java, play).setup().get()
        assertEquals(link, player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals("Morning show", player.binding.controls.tvTitle.text.toString())
        // This passes only once the player has really requested the timeshift path from
        // StandInServer, not merely set its media item.
        waitFor { StandInServer.requests().firstOrNull { it.contains("/timeshift/u/p/60/2024-05-02:08-00/7.ts") } }
    }

    @Test
    fun archivedProgrammesArePagedByTheirStartDayWithDecodedTitles() {
        // 30 Apr 22:00-23:00 without archive; 30 Apr 23:30 - 1 May 00:30; 1 May 00:30-01:30 (UTC)
        panel("Dropped|1714514400|1714518000|0", "Café – день|1714519800|1714523400", "Midnight|1714523400|1714527000")
        // This channel exists only in memory and reaches the programmes screen through its bundle
        // extras. The EPG for stream 7 still comes from the panel.
        val channel = LiveTvStream().apply { streamId = 7; name = "ch7" }
        val progs = programmes(Intent(context, ProgramsCatchupActivity::class.java).putExtras(channel.toBundle()))
        val tabs = progs.binding.tabLayout
        assertEquals(listOf("30-Apr-2024", "01-May-2024"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("Café – день"), progs.page(0).titles())
        assertEquals(listOf("Midnight"), progs.page(1).titles())
    }
}

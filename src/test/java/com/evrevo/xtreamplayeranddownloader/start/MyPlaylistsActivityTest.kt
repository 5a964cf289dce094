/*
 * Checks the playlists list with two stored playlists, an account and an M3U list. A tap makes a
 * playlist the current one and opens the main screen, and a long tap opens a sheet that edits or
 * deletes. Taps that arrive while the list is being redrawn are dropped. Each test starts from
 * freshState and reads the database through storedPlaylists.
 */
package com.evrevo.xtreamplayeranddownloader.start

import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.home.MainActivity
import org.junit.Assert.assertEquals
import com.evrevo.xtreamplayeranddownloader.freshState
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyPlaylistsActivityTest {

    private val context get() = RuntimeEnvironment.getApplication()
    private lateinit var xtream: Playlist
    private lateinit var m3u: Playlist

    @Before
    fun twoPlaylists() {
        freshState()
        xtream = store(context, Playlist(0, "Home", "user", "pass", "http://panel.test", "", 1, false))
        // store returns the last row read back, so both fields hold the ids the database assigned.
        // The first is stored with false in last place, the second with true.
        m3u = store(context, Playlist(0, "Lists", "", "", "", "http://lists.test/all.m3u", 2, true))
    }

    private fun shownList(): Pair<MyPlaylistsActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(MyPlaylistsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The rows are filled off the main thread, so the list is idled until both are laid out.
        waitFor { list.takeIf { it.childCount == 2 } }
        return activity to list
    }

    @Test
    fun aRowTappedWhileTheListIsRedrawnIsIgnored() {
        val (activity, list) = shownList()
        // The list was just replaced, so its rows have no position until the next layout.
        activity.playlistAdapter.notifyDataSetChanged()
        list.getChildAt(0).performClick()
        list.getChildAt(0).performLongClick()
        // Neither the tap nor the long tap started a screen, so rows without an adapter position
        // are ignored.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aTappedPlaylistBecomesTheCurrentOneAndTheMainScreenOpens() {
        val (activity, list) = shownList()
        list.getChildAt(0).performClick()
        waitFor { App.playlist?.takeIf { it.id == xtream.id } }
        // Afterwards only the tapped playlist is flagged current; the M3U list, stored as current,
        // has lost its flag.
        assertEquals(listOf(xtream.id), storedPlaylists(context).filter { it.current }.map { it.id })
        // The main screen opens after the switch completes, so it is waited for as well.
        val next = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun theMoreSheetEditsAndDeletes() {
        val (activity, list) = shownList()
        fun sheet(): MorePlaylistsSheet {
            // Row 1 is the M3U playlist, as the id in the edit intent below confirms.
            list.getChildAt(1).performLongClick()
            // The sheet is shown through the fragment manager and found by its tag once it is
            // attached.
            return waitFor { activity.supportFragmentManager.findFragmentByTag("MorePlaylistsSheet") as MorePlaylistsSheet? }
        }
        val first = sheet().binding
        assertEquals(listOf("Edit", "Delete"), listOf(first.btnEdit, first.btnDelete).map { it.text.toString() })
        first.btnEdit.performClick()
        val edit = shadowOf(activity).nextStartedActivity
        // Edit opens the URL form with the playlist's id under "id", the same extra
        // AddApiActivityTest uses to open an edit.
        assertEquals(AddUrlActivity::class.java.name to m3u.id, edit.component!!.className to edit.getIntExtra("id", -1))
        // A second long tap opens the sheet again, this time for the delete.
        sheet().binding.btnDelete.performClick()
        waitFor { list.takeIf { it.childCount == 1 } }
        // Only the account playlist is left in the database, matching the single row on screen.
        assertEquals(listOf(xtream.id), storedPlaylists(context).map { it.id })
    }
}

/*
 * Covers the account screens for Xtream and M3U playlists. Each test starts from freshState with
 * StandInServer running. The account test reads the status, the connection counts and the stream
 * URLs from the panel reply. The other tests check that a missing current playlist, or the More
 * tab's logout, leaves no stored playlist current, and that an M3U playlist shows its name and
 * URL. App.playlist is shared by the whole process, so it is cleared after each test.
 */
package com.evrevo.xtreamplayeranddownloader.infos

import android.text.method.PasswordTransformationMethod
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.freshState
import com.evrevo.xtreamplayeranddownloader.home.MoreTab
import com.evrevo.xtreamplayeranddownloader.start.store
import com.evrevo.xtreamplayeranddownloader.start.storedPlaylists
import com.evrevo.xtreamplayeranddownloader.start.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class PlaylistInfoActivityTest {

    @Before
    fun panel() { freshState(); StandInServer.start(0) }

    @After
    fun stop() { StandInServer.stop(); App.playlist = null }

    @Test
    fun theAccountInfoComesFromThePanel() {
        StandInServer.put("panel", """{"users": [{"username": "user", "password": "pass", "status": "Active",
            "max_connections": "2", "active_cons": "1", "is_trial": "0"}]}""")
        // The host is the server's base, so the screen's account request reaches the panel reply
        // above.
        val playlist = Playlist(1, "Home", "user", "pass", StandInServer.base(), "", 1, true)
        App.playlist = playlist
        val activity = Robolectric.buildActivity(PlaylistInfoActivity::class.java).setup().get()
        val binding = activity.binding
        // The status text stays empty until the reply has been shown.
        waitFor { binding.statusText.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Active", "2", "1", playlist.getM3U8Url(), playlist.getTSUrl()),
            listOf(binding.statusText, binding.maxConnectionsText, binding.activeConnectionsText, binding.m3u8Text, binding.tsText).map { it.text.toString() })
        // The password starts hidden; the first tap shows it.
        assertTrue(binding.passwordText.transformationMethod is PasswordTransformationMethod)
        binding.passwordText.performClick()
        // One tap removes the password transformation.
        assertFalse(binding.passwordText.transformationMethod is PasswordTransformationMethod)
    }

    @Test
    fun withNoCurrentPlaylistTheScreenLogsOutAndCloses() {
        // A playlist is stored while App.playlist stays null, so the screen has no current
        // playlist to show.
        store(org.robolectric.RuntimeEnvironment.getApplication(), Playlist(0, "Home", "user", "pass", "http://panel.test", "", 1, true))
        val activity = Robolectric.buildActivity(PlaylistInfoActivity::class.java).setup().get()
        waitFor { activity.takeIf { it.isFinishing } }
        // Closing the screen also leaves no stored playlist marked current.
        assertEquals(emptyList<Playlist>(), storedPlaylists(activity).filter { it.current })
    }

    @Test
    fun moreLogoutAsksFirstThenNoPlaylistIsCurrent() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // store returns the stored playlist, which becomes the current one.
        App.playlist = store(context, Playlist(0, "Home", "user", "pass", StandInServer.base(), "", 1, true))
        // confirm = true answers the confirmation that the logout asks for.
        MoreTab.open(R.string.more_logout, confirm = true)
        waitFor { storedPlaylists(context).takeIf { list -> list.none { it.current } } }
    }

    @Test
    fun anM3uPlaylistShowsItsNameAndUrl() {
        // Type 2 with only an M3U URL; the URL info screen shows its name and URL.
        App.playlist = Playlist(2, "Lists", "", "", "", "http://lists.test/all.m3u", 2, true)
        val activity = Robolectric.buildActivity(PlaylistURLInfoActivity::class.java).setup().get()
        assertEquals(listOf("Lists", "http://lists.test/all.m3u"),
            listOf(activity.binding.nameText, activity.binding.urlText).map { (it as android.widget.TextView).text.toString() })
    }
}

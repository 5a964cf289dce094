/*
 * Checks where the launch screen sends the user, and what it stores while doing so. With no
 * playlists it goes to the ways to add one. With playlists but none current it goes to the list,
 * and with a current playlist it goes to the main screen. A version flagged obsolete goes to the
 * obsolete screen instead. Every test starts from freshState and reads the default shared
 * preferences of the App.
 */
package com.evrevo.xtreamplayeranddownloader.start

import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.Screens
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.home.MainActivity
import com.evrevo.xtreamplayeranddownloader.inAppBilling.ObsoleteActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.evrevo.xtreamplayeranddownloader.freshState
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The launch route and the obsolete-version branch. */
@RunWith(RobolectricTestRunner::class)
class SpActivityTest {

    @Before
    fun fresh() = freshState()

    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext<App>())

    private fun nextScreen(): String? {
        val activity = Robolectric.buildActivity(SpActivity::class.java).setup().get()
        // Builds a new launch screen for each call and returns the class name of the screen it
        // starts, or null if none is started.
        return Screens.awaitNextStarted(activity)?.component?.className
    }

    @Test
    fun freshInstallGoesToTheWaysToAddAPlaylistWithTheLicenceRefused() {
        assertEquals(LoginOptionsActivity::class.java.name, nextScreen())
        // getBoolean defaults to true here, so false means the launch wrote false under both keys.
        assertFalse(prefs.getBoolean("valid_license", true))
        assertFalse(prefs.getBoolean("isInstalledFromPlaystore", true))
    }

    @Test
    fun playlistsWithoutACurrentOneGoToTheList() {
        // The playlist has false in last place, so there are playlists but no current one.
        runBlocking { LocalDb.dao(ApplicationProvider.getApplicationContext()).insert(Playlist(0, "A", "u", "p", "http://h", "", 1, false)) }
        assertEquals(MyPlaylistsActivity::class.java.name, nextScreen())
    }

    @Test
    fun aCurrentPlaylistGoesToTheMainScreen() {
        runBlocking { LocalDb.dao(ApplicationProvider.getApplicationContext()).insert(Playlist(0, "A", "u", "p", "http://h", "", 1, true)) }
        assertEquals(MainActivity::class.java.name, nextScreen())
        // Besides opening the main screen, the launch loads the current playlist into
        // App.playlist.
        assertEquals("A", App.playlist?.name)
    }

    @Test
    fun anObsoleteVersionOpensTheObsoleteScreenWithItsReason() {
        // commit writes at once, so the launch screen sees the obsolete flag and reason during
        // setup.
        prefs.edit().putBoolean("versionMadeObsolete", true).putString("versionObsoleteReason", "Too old").commit()
        assertEquals(ObsoleteActivity::class.java.name, nextScreen())
        // Built on its own without intent extras, the obsolete screen still shows the stored
        // reason.
        val obsolete = Robolectric.buildActivity(ObsoleteActivity::class.java).setup().get()
        assertEquals("Too old", obsolete.binding.tvObsoleteMsg.text.toString())
    }
}

/*
 * Covers the playlist rows in Room and the URL builders on Playlist. The first test repeats the
 * login steps on the DAO and reads the current playlist back through DatabaseHelper. The second
 * checks each play and API URL against the path layout the panel serves. It also checks how
 * migrateXMLTVUrl treats the two playlist types. freshState runs before each test, so rows and
 * prefs from one test do not reach the next.
 */
package com.evrevo.xtreamplayeranddownloader.database

import com.evrevo.xtreamplayeranddownloader.freshState
import android.app.Application
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.catchup.Epg_listings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDbTest {

    @Before
    fun fresh() = freshState()
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun loggedInPlaylistIsReadBackAsCurrent() {
        val dao = LocalDb.dao(context)
        // The steps of PlaylistDbHelper.login: clear the current flag, then store this one as current.
        runBlocking {
            dao.insert(Playlist(0, "old", "u0", "p0", "http://127.0.0.1:1", "", 1, true))
            // Without this call both rows would carry the current flag, and the read-back could
            // return "old".
            dao.logoutAllPlaylists()
            dao.insert(Playlist(0, "mine", "u", "p", "http://127.0.0.1:8080", "", 1, true))
        }
        val current = DatabaseHelper(context).retrieveCurrentPlaylist()!!
        assertEquals(listOf("mine", "u", "http://127.0.0.1:8080"), listOf(current.name, current.username, current.host))
        // Logging out only clears the flag: both rows stay stored.
        assertEquals(2, runBlocking { dao.getPlaylists() }.size)
    }

    @Test
    fun urlBuildersFollowThePanelConventions() {
        val prefs = PrefsX(context)
        // The host ends in "/", yet every expected URL has a single slash after the port, so the
        // builders strip the trailing slash.
        val api = Playlist(1, "x", "u", "p", "http://127.0.0.1:8080/", "http://127.0.0.1/epg.xml", 1, true)
        assertEquals("http://127.0.0.1:8080/live/u/p/7.ts", api.getTVPlayUrl(prefs, "7"))
        // With no stream_format set, live URLs end in .ts; stream_format 2 switches them to .m3u8.
        prefs.sharedPreferences.edit().putInt("stream_format", 2).commit()
        assertEquals("http://127.0.0.1:8080/live/u/p/7.m3u8", api.getTVPlayUrl(prefs, "7"))
        assertEquals("http://127.0.0.1:8080/player_api.php?username=u&password=p&action=get_vod_info&vod_id=5", api.getMovieInfoUrl(5))
        assertEquals("http://127.0.0.1:8080/player_api.php?username=u&password=p", api.getStatusUrl())
        assertEquals("http://127.0.0.1:8080/series/u/p/9.mkv", api.getEpisodePlayUrl("9", "mkv"))
        val prog = Epg_listings(start = "2024-05-01 20:30:00", start_timestamp = 1000L, stop_timestamp = 4600L)
        // The start "2024-05-01 20:30:00" becomes 2024-05-01:20-30. The 60 is (4600 - 1000) / 60,
        // the programme's length in minutes.
        assertEquals("http://127.0.0.1:8080/timeshift/u/p/60/2024-05-01:20-30/7.ts", api.getTimeShiftStream(LiveTvStream().apply { streamId = 7 }, prog))
        // An Xtream playlist's XMLTV URL moves into the prefs; an M3U playlist keeps its url.
        Playlist.migrateXMLTVUrl(api, prefs)
        // For the Xtream playlist the EPG URL is stored under "xmltv_" plus its key, and its url
        // field is emptied.
        assertEquals("http://127.0.0.1/epg.xml" to "", prefs.sharedPreferences.getString("xmltv_${api.key}", null) to api.url)
        val m3u = Playlist(2, "y", "", "", "", "http://127.0.0.1/list.m3u", 2, false)
        Playlist.migrateXMLTVUrl(m3u, prefs)
        // Type 2 with a false flag is not an API playlist, so its url (the M3U list) stays where
        // it is.
        assertEquals(false to "http://127.0.0.1/list.m3u", m3u.isApiPlaylist to m3u.url)
    }
}

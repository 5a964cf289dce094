/*
 * Tests the movie page against StandInServer, which answers both the panel's vod_info request and
 * the TMDB paths. open stores the panel reply for stream 101, then starts the page with the
 * movie's bundle. Each test first calls standInPlaylist, so the page's requests reach the server,
 * and stopStandIn resets it afterwards. The checks cover the TMDB cast, crew and videos, the play
 * and trailer intents, the case with no tmdb_id, and storing a favourite.
 */
package com.evrevo.xtreamplayeranddownloader.infos

import android.view.View
import com.evrevo.xtreamplayeranddownloader.Screens
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.database.MovieStream
import com.evrevo.xtreamplayeranddownloader.start.waitFor
import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity
import com.evrevo.xtreamplayeranddownloader.vionPlayer.YoutubePlayerActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class MovieInfoActivityTest {
    /**
     * Stream id 101 keys the panel's vod_info reply and, together with mp4, the play URL.
     */
    private val movie = MovieStream().apply { streamId = 101; name = "Fight"; containerExtension = "mp4"; categoryId = "3" }

    @After
    fun stop() = stopStandIn()

    private fun open(info: String): MovieInfoActivity {
        // The reply is stored before the activity is built, so the request the page makes while
        // starting finds it.
        StandInServer.put("panel", """{"vod_info": {"101": {"info": $info}}}""")
        return Robolectric.buildActivity(MovieInfoActivity::class.java, pageIntent(MovieInfoActivity::class.java, movie.toBundle())).setup().get()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun theMoviePageShowsItsTmdbCastAndVideosAndPlaysTheMovieUrl() {
        val playlist = standInPlaylist()
        // These paths carry id 550, which is the tmdb_id given by the panel reply below.
        StandInServer.put("tmdb", """{"paths": {
            "movie/550/credits": {"id": 550, "cast": [{"id": 819, "name": "Edward", "profile_path": "/e.jpg"}],
                "crew": [{"id": 7467, "name": "David", "job": "Director"}]},
            "movie/550/videos": {"id": 550, "results": [{"key": "yt1", "site": "YouTube", "type": "Trailer"},
                {"key": "v1", "site": "Vimeo", "type": "Clip"}]}}}""")
        val activity = open("""{"tmdb_id": "550", "name": "Fight Club", "plot": "Soap.", "youtube_trailer": "yt0"}""")
        val b = activity.binding
        waitFor { b.rvCast.adapter?.itemCount?.takeIf { it == 1 } }
        // Two videos come back, but only the YouTube one is listed.
        waitFor { b.rvVideos.adapter?.itemCount?.takeIf { it == 1 } }
        // The crew list holds one member, the director.
        assertEquals(listOf("Fight Club", "Soap.", "1"), listOf(b.tvName.text, b.tvPlot.text, b.rvCrew.adapter!!.itemCount.toString()).map { it.toString() })

        // At 1080x1920 Play, Trailer and Download show with a size and their word.
        ShadowLooper.idleMainLooper()
        // btnWatch1 is nullable; the w360dp-h640dp-xxhdpi qualifiers give a 360×3 by 640×3, that
        // is 1080x1920, screen, where the button exists.
        val buttons = listOf(b.btnWatch1!!, b.btnTrailer, b.btnDownload)
        assertEquals(listOf("Play", "Trailer", "Download"), buttons.map { Screens.visibleTexts(it).single() })
        assertTrue(buttons.all { it.width > 0 && it.height > 0 })
        // A remote reaches only the Play that counts free plays on devices without a touchscreen.
        assertTrue(b.btnWatch1!!.isFocusable && !b.btnWatch.isFocusable)

        // The only YouTube video opens the trailer player with its key.
        b.rvVideos.row(0).performClick()
        // The key is yt1 from TMDB, not the panel's yt0.
        assertEquals("yt1", shadowOf(activity).nextStartedActivity.getStringExtra("video_id"))
        b.btnWatch1!!.performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(VionPlayerActivity::class.java.name, play.component!!.className)
        // The playlist builds this URL from stream id 101 and the mp4 extension.
        assertEquals(playlist.getMoviePlayUrl(101, "mp4"), play.getStringExtra("url"))
    }

    @Test
    fun withNoTmdbIdTmdbIsNotAskedAndTheCastIsHidden() {
        standInPlaylist()
        val activity = open("""{"name": "Fight Club", "youtube_trailer": "yt0"}""")
        // waitFor returns once movieInfo is set, so the page has handled the panel reply before
        // the checks run.
        waitFor { activity.movieInfo }
        assertEquals(View.GONE, activity.binding.castContainer.visibility)
        assertTrue(StandInServer.requests().none { it.contains("/3/") })
        // With no TMDB videos, the trailer uses the panel's youtube_trailer key, yt0.
        activity.binding.btnTrailer.performClick()
        val trailer = shadowOf(activity).nextStartedActivity
        assertEquals(YoutubePlayerActivity::class.java.name, trailer.component!!.className)
        assertEquals("yt0", trailer.getStringExtra("video_id"))
    }

    @Test
    fun theFavouriteTogglesAndIsStored() {
        standInPlaylist()
        val dao = LocalDb.dao(RuntimeEnvironment.getApplication())
        runBlocking { dao.insertMovies(listOf(movie)) }
        // Reads back the database id assigned on insert, so the page's favourite toggle refers to
        // that stored row.
        movie.id = runBlocking { dao._getMovies("3", 1) }.single().id
        val activity = open("{}")
        activity.binding.ivFavorite.performClick()
        // Polls the favourites query until exactly one movie is stored.
        assertEquals("Fight", waitFor { runBlocking { dao._getFavMovies() }.singleOrNull() }.name)
    }
}

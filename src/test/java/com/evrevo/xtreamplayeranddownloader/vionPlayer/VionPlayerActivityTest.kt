/*
 * Drives VionPlayerActivity through PlayerLauncher's own intents. Each launch is taken from the
 * application's started-activity queue, checked to name this screen, and built into a resumed
 * Robolectric activity. App.prefsX and App.playlist are set before each test. MediaPlayer.last()
 * returns the player the newest screen created, and the tests assert on its recorded calls, media
 * URI and subtitle slaves. Playback time comes from advancing the main looper's clock while
 * background work runs on real threads, so several tests poll with short real sleeps. The subtitle
 * tests point the app.hosts property at a StandInServer, which tearDown clears and stops.
 */
package com.evrevo.xtreamplayeranddownloader.vionPlayer

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.player.PlayerLauncher
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Episode
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import standin.StandInServer
import java.time.Duration

/** The movie and episode player on the libVLC stand-in, started with the extras PlayerLauncher sets. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VionPlayerActivityTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private lateinit var prefs: PrefsX
    /**
     * The playlist the screen finds in App.playlist; episode URLs in the assertions are built by
     * its getEpisodePlayUrl rather than written out.
     */
    private val playlist = Playlist(1, "Panel", "user", "pass", "http://127.0.0.1:1", "", 1, true)

    @Before
    fun setUp() {
        prefs = PrefsX(app)
        App.prefsX = prefs
        App.playlist = playlist
        // Media.INFOS is shared across tests, so lengths set through Media.describe in an earlier
        // test would otherwise carry over.
        Media.INFOS.clear()
    }

    @After
    fun tearDown() {
        System.clearProperty("app.hosts")
        StandInServer.stop()
    }

    /** The launcher's intent started as the screen. */
    private fun launched(launch: () -> Unit): ActivityController<VionPlayerActivity> {
        launch()
        // Pops the intent the launcher started; if it started none, this is null and assigning it
        // to the non-null Intent fails the test.
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(VionPlayerActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(VionPlayerActivity::class.java, intent).setup()
    }

    /** Runs the main looper (and lets the IO coroutines answer) until [done] or 6 s. */
    private fun idleUntil(done: () -> Boolean) {
        // 300 rounds of a 20 ms sleep give about 6 s; on timeout it returns quietly and the
        // caller's assertion reports the failure.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun episode(id: String, num: String) = Episode().apply {
        this.id = id
        episode_num = num
        season = "1"
        title = "Episode $num"
        container_extension = "mp4"
    }

    @Test
    fun aMoviePlaysItsUrl() {
        val player = launched { PlayerLauncher.launchStream(app, "Big Movie", "http://127.0.0.1:1/movie/user/pass/7.mp4") }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val vlc = MediaPlayer.last()
        assertEquals("http://127.0.0.1:1/movie/user/pass/7.mp4", vlc.lastMediaUri)
        assertTrue(vlc.isPlaying)
        assertEquals("Big Movie", player.binding.includedBinding.titleView.text.toString())
    }

    @Test
    fun anEpisodePlaysFromThePanel() {
        val episodes = arrayListOf(episode("11", "1"), episode("12", "2"))
        val player = launched { PlayerLauncher.launchSeries(app, "Show", "Season 1", episodes, 1, "") }.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(playlist.getEpisodePlayUrl("12", "mp4"), MediaPlayer.last().lastMediaUri)
        assertEquals("Show | Season 1 | Episode 2", player.binding.includedBinding.titleView.text.toString())
    }

    @Test
    fun aPositionSavedWhilePlayingIsRestoredOnTheNextPlay() {
        val url = "http://127.0.0.1:1/movie/user/pass/8.mkv"
        // A 600,000 ms (10-minute) media: one minute of play is 10%, the share the loop below
        // waits for.
        Media.describe(url).length = 600_000
        val first = launched { PlayerLauncher.launchStream(app, "Movie", url) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        // Saves are at least 2 s apart on the wall clock: play on until one stores the minute.
        var tries = 0
        while (prefs.getPlayedPercent(url) < 10f && tries++ < 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(50)
        }
        // Takes the first screen through pause, stop and destroy, so its teardown has run before
        // the second launch reads the saved percent.
        first.pause().stop().destroy()
        // The closed screen's battery ticker is stopped
        assertFalse(first.get().statusTicker().hasCallbacks(first.get().statusUpdater))
        val saved = prefs.getPlayedPercent(url)
        assertTrue(saved >= 10f)

        launched { PlayerLauncher.launchStream(app, "Movie", url) }
        val again = MediaPlayer.last()
        idleUntil { again.calls.any { it.startsWith("setTime ") } }
        val seek = again.calls.first { it.startsWith("setTime ") }.removePrefix("setTime ").toLong()
        // Worked example: a saved 10.0% gives 10 / 100 × 600,000 = 60,000 ms; the 1,000 ms margin
        // lets the seek differ slightly from the stored percent.
        assertEquals(saved / 100 * 600_000, seek.toFloat(), 1_000f)
    }

    @Test
    fun theEndOfAnEarlierEpisodeMovesToTheNextAndTheLastOneEndsPlay() {
        val episodes = arrayListOf(episode("21", "1"), episode("22", "2"))
        // Both episodes last 5 s and play starts at index 0, so 6 s of looper time passes the end
        // of the first, and the player must have moved to the second.
        Media.describe(playlist.getEpisodePlayUrl("21", "mp4")).length = 5_000
        Media.describe(playlist.getEpisodePlayUrl("22", "mp4")).length = 5_000
        launched { PlayerLauncher.launchSeries(app, "Show", "Season 1", episodes, 0, "") }
        val vlc = MediaPlayer.last()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(playlist.getEpisodePlayUrl("22", "mp4"), vlc.lastMediaUri)

        // Counts media loads so far; after another 6 s the last episode has ended, and an
        // unchanged count shows that nothing was loaded after it.
        val media = vlc.calls.count { it.startsWith("setMedia") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(media, vlc.calls.count { it.startsWith("setMedia") })
        assertEquals(playlist.getEpisodePlayUrl("22", "mp4"), vlc.lastMediaUri)
        assertEquals(app.getString(R.string.end_of_series), ShadowToast.getTextOfLatestToast())
    }

    private fun subtitleService() {
        System.setProperty("app.hosts", StandInServer.start(0))
        // The service's one file is for season 1, episode 2, the episode at index 1 that
        // playEpisodeWithTmdbId starts.
        StandInServer.put("subtitles", """{"files": [{"id": "550", "code": "en", "lang": "English", "name": "550-en.vtt",
            "season": "1", "episode": "2", "text": "WEBVTT\n\n00:00.000 --> 00:02.000\nHello"}]}""")
        // The device id must come back as the X-Froggy-du value of the subtitle request, as
        // checked below.
        prefs.myDeviceID = "device-1"
    }

    /** The details page's episode tap: the launcher passes the series' TMDB id. */
    private fun playEpisodeWithTmdbId() =
        launched { PlayerLauncher.launchSeries(app, "Show", "Season 1", arrayListOf(episode("31", "1"), episode("32", "2")), 1, "550") }

    @Test
    fun subtitlesFromTheServiceAttachForAPremiumUser() {
        subtitleService()
        prefs.premiumUser = true
        playEpisodeWithTmdbId()
        val vlc = MediaPlayer.last()
        // Subtitles arrive from background work, so poll until the player has a slave.
        idleUntil { vlc.slaves.isNotEmpty() }
        assertEquals(1, vlc.slaves.size)
        assertTrue(vlc.slaves[0], vlc.slaves[0].startsWith("0 file:") && vlc.slaves[0].endsWith(".vtt"))
        assertTrue(StandInServer.requests().any { it.startsWith("GET /capsub-v3-multilang.php?language=en&id=550&season=1&episode=2") && it.endsWith("X-Froggy-du=device-1") })
    }

    @Test
    fun aFreeUserGetsNoSubtitlesFromTheService() {
        subtitleService()
        playEpisodeWithTmdbId()
        // Gives background work half a second to make a request it should not make, then runs what
        // it posted to the main thread.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(MediaPlayer.last().slaves.isEmpty())
        assertFalse(StandInServer.requests().any { it.contains("capsub") })
    }
}

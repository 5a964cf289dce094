/*
 * Drives SeriesInfoActivity under Robolectric for a series whose panel data has two seasons (one
 * episode in season 1, two in season 2) and whose TMDB credits hold one cast and one crew entry.
 * Setup stores the series row, sets its id to 1 and builds the activity from the series bundle. It
 * then waits for seriesInfo, so each test starts after the panel answer has arrived. The tests
 * check the cast and crew sections, the season dialog feeding the episode list and the player
 * intent, and the download path from the notice dialog to the downloader sheet to the downloaded
 * screen's intent.
 */
package com.evrevo.xtreamplayeranddownloader.infos

import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.database.EpisodesSerializer
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.database.SeriesStream
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadersSheet
import com.evrevo.xtreamplayeranddownloader.freshState
import com.evrevo.xtreamplayeranddownloader.start.waitFor
import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SeriesInfoActivityTest {
    private lateinit var activity: SeriesInfoActivity

    @Before
    fun open() {
        freshState()
        standInPlaylist()
        // The answer is keyed by series id 7, matching seriesId below. Episodes are grouped by
        // season key: season "1" holds Pilot, and season "2" holds Return then End. The tests use
        // that order for their row indexes.
        StandInServer.put("panel", """{"series_info": {"7": {"info": {"name": "Show", "tmdb": "1399"}, "episodes": {
            "1": [{"id": "71", "episode_num": "1", "title": "Pilot", "container_extension": "mkv", "season": "1"}],
            "2": [{"id": "72", "episode_num": "1", "title": "Return", "container_extension": "mkv", "season": "2"},
                  {"id": "73", "episode_num": "2", "title": "End", "container_extension": "mp4", "season": "2"}]}}}}""")
        // Credits are served under the path built from the series' tmdb value, with exactly one
        // cast entry, which the cast test waits for.
        StandInServer.put("tmdb", """{"paths": {"tv/1399/credits": {"id": 1399,
            "cast": [{"id": 1, "name": "Emilia"}], "crew": [{"id": 2, "name": "Dan", "job": "Writer"}]}}}""")
        // The seriesCrew preference is turned off before the activity is built, so the crew
        // section must start hidden.
        PrefsX(org.robolectric.RuntimeEnvironment.getApplication()).sharedPreferences.edit().putBoolean("seriesCrew", false).commit()
        val series = SeriesStream().apply { seriesId = 7; name = "Show" }
        runBlocking { LocalDb.dao(org.robolectric.RuntimeEnvironment.getApplication()).insertSeries(listOf(series)) }
        // The id is set after the insert and before toBundle, so the bundle the activity receives
        // carries id 1.
        series.id = 1
        activity = Robolectric.buildActivity(SeriesInfoActivity::class.java, pageIntent(SeriesInfoActivity::class.java, series.toBundle())).setup().get()
        waitFor { activity.seriesInfo }
    }

    @After
    fun stop() = stopStandIn()

    @Test
    fun theShowsTmdbCastShowsAndItsCrewStaysHiddenWhileItsSettingIsOff() {
        // The cast list fills asynchronously; waiting for exactly one item matches the single cast
        // entry served.
        waitFor { activity.binding.rvCast.adapter?.itemCount?.takeIf { it == 1 } }
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(activity.binding.castContainer, activity.binding.crewContainer).map { it.visibility })
    }

    @Test
    fun aSeasonIsChosenAndAnEpisodePlaysWithItsSeasonList() {
        // Season 1 is shown first, so only its one episode is listed.
        assertEquals(listOf("Pilot"), activity.episodeAdapter.episodes.map { it.title })
        activity.binding.btnSeasons.performClick()
        val dialog = waitFor { activity.supportFragmentManager.findFragmentByTag("DialogSeasons") as DialogSeasons? }
        waitFor { dialog.binding.recyclerView.adapter?.itemCount?.takeIf { it == 2 } }
        // Row 1 of the season dialog is the second season; choosing it swaps the list to that
        // season's two episodes.
        dialog.binding.recyclerView.row(1).performClick()
        assertEquals(listOf("Return", "End"), activity.episodeAdapter.episodes.map { it.title })

        // Row 1 is End. The intent carries position 1 and both season 2 episodes (ids 72 and 73),
        // so the player gets the whole season list.
        activity.binding.rvEpisodes.row(1).performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(VionPlayerActivity::class.java.name, play.component!!.className)
        // name_season is the chosen season's number after an S, and tmdb_id carries the series'
        // tmdb value from the panel info.
        assertEquals(listOf("Show", "S2", "1399"), listOf("name", "name_season", "tmdb_id").map { play.getStringExtra(it) })
        assertEquals(1, play.getIntExtra("position", -1))
        assertEquals(listOf("72", "73"), EpisodesSerializer.fromBundle(play.extras)!!.map { it.id })
        // The played series enters watch history.
        assertEquals(listOf("Show"), waitFor { runBlocking { LocalDb.dao(activity).getSeries("-27", 4) }.map { it.name }.takeIf { it.isNotEmpty() } })
    }

    @Test
    fun anEpisodeDownloadFirstShowsTheConnectionNoticeThenOffersTheDownloaders() {
        val download = activity.binding.rvEpisodes.row(0).findViewById<android.view.View>(com.evrevo.xtreamplayeranddownloader.R.id.btn_download)
        download.performClick()
        // The first tap only opens the notice dialog; nothing starts until its positive button
        // sets understoodMaxCons.
        assertNull(shadowOf(activity).nextStartedActivity)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(PrefsX(activity).sharedPreferences.getBoolean("understoodMaxCons", false))

        // With the notice acknowledged, the second tap opens the downloader sheet directly.
        download.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("mTag") as DownloadersSheet
        sheet.binding.btnDownloader1.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.evrevo.xtreamplayeranddownloader.downloaded.DownloadedActivity", started.component!!.className)
        assertEquals(activity.playlist.getEpisodePlayUrl("71", "mkv"), started.getStringExtra("url"))
        // The name joins the series name, season S1, the episode title and the first downloader's
        // suffix: Show_S1_Pilot_dl1.
        assertEquals("Show_S1_Pilot_dl1", started.getStringExtra("name"))
    }
}

/*
 * Runs MyRefreshService against the panel of RefreshTestSupport and checks what lands in the
 * database through the DAO. content lists each category per kind as name=count, plus stream names
 * for live, movies and series, so one equality covers all six tables. The tests cover an Xtream
 * refresh that reapplies a saved favourite, a failed panel answer that leaves the earlier content
 * in place, a second unforced start that makes no new requests, and an M3U playlist parsed into
 * the same tables.
 */
package com.evrevo.xtreamplayeranddownloader.services

import android.app.Application
import android.content.Intent
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.database.MyModificationsHelper
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.services.RefreshTestSupport.context
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyRefreshServiceTest {
    /**
     * A getter, so each use asks LocalDb for the DAO with the current context.
     */
    private val dao get() = LocalDb.dao(context)

    @After
    fun stop() = StandInServer.stop()

    /** The main screen's start: categories and streams of each kind land in their tables. */
    private fun startRefresh(force: Boolean) {
        // Unforced runs may skip a refetch, as the double-start test shows; the error and M3U
        // tests pass true to fetch again.
        MyRefreshService.start(context, Intent.ACTION_VIEW, force)
        RefreshTestSupport.run(MyRefreshService::class.java, shadowOf(context).nextStartedService, App.refreshingStatus)
    }

    /** Names of the categories of a type and of the streams stored, per kind. */
    private fun content() = runBlocking {
        // Categories read as name=count; for example, Cat 1=2 means two live streams are in Cat 1.
        listOf(dao._getTvCats(), dao._getMovieCats(), dao._getSeriesCats()).map { cats -> cats.map { "${it.categoryName}=${it.count}" } } +
            listOf(dao._getAllTvs(9).map { it.name }, dao._getAllMovies(9).map { it.name }, dao._getAllSeries(9).map { it.name })
    }

    @Test
    fun xtreamRefreshFillsTheTablesAndReappliesTheSavedState() {
        val playlist = Playlist(0, "panel", "u", "p", RefreshTestSupport.startPanel(), "", 1, true)
        RefreshTestSupport.useCurrent(playlist)
        // A favourite saved before the refresh (the file MyModificationsHelper.update writes).
        context.getDatabasePath("${playlist.key}_${MyModificationsHelper.MOVIES_MODIFIED_FILE_POSTFIX}").apply { parentFile!!.mkdirs() }
            .writeText("""[{"name":"N202","category_id":"10","favorite":true,"watched":3}]""")
        startRefresh(false)

        assertEquals(listOf(
            listOf("Cat 1=2", "Cat 2=1"), listOf("Cat 10=2", "Cat 11=1"), listOf("Cat 20=2", "Cat 21=1"),
            listOf("N101", "N102", "N103"), listOf("N201", "N202", "N203"), listOf("N301", "N302", "N303")
        ), content())
        // N202 comes back as a favourite, matched from the saved file's name and category_id.
        assertEquals(listOf("N202"), runBlocking { dao._getFavMovies() }.map { it.name })
        // Every refresh flag must be back to false once the run ends.
        assertEquals(listOf(false, false, false, false), listOf(App.refreshingTvs, App.refreshingMovies, App.refreshingSeries, App.refreshingStatus).map { it.value })
        // A successful run stores a nonzero refreshed value.
        assertTrue(PrefsX(context).sharedPreferences.getLong("refreshed", 0L) > 0L)
    }

    @Test
    fun aPanelErrorLeavesTheOldContent() {
        val base = RefreshTestSupport.startPanel()
        RefreshTestSupport.useCurrent(Playlist(0, "panel", "u", "p", base, "", 1, true))
        startRefresh(false)
        val before = content()
        // The panel now refuses the account: player_api answers its auth-failed object, not lists.
        StandInServer.put("panel", """{"users":[{"username":"u","password":"changed"}]}""")
        // Forced, so this run does reach the panel and meets the refusal.
        startRefresh(true)
        assertEquals(before, content())
        assertEquals(false, App.refreshingStatus.value)
    }

    @Test
    fun theMainScreenStartingAgainAfterARefreshDoesNotRefreshTwice() {
        RefreshTestSupport.useCurrent(Playlist(0, "panel", "u", "p", RefreshTestSupport.startPanel(), "", 1, true))
        startRefresh(false)
        val calls = StandInServer.requests().size
        // The refresh broadcast recreates the main screen, which starts the service again.
        startRefresh(false)
        // The first run made 6 requests; the second, unforced start adds none.
        assertEquals(6, calls)
        assertEquals(calls, StandInServer.requests().size)
    }

    @Test
    fun m3uPlaylistIsParsedIntoTheTablesOfEachKind() {
        val base = RefreshTestSupport.startPanel()
        val url = "$base/get.php?username=u&password=p&type=m3u_plus&output=ts"
        // This playlist has no user, password or base, only the get.php URL, so all content comes
        // from the parsed list.
        RefreshTestSupport.useCurrent(Playlist(0, "list", "", "", "", url, 2, true))
        startRefresh(true)

        assertEquals(listOf(
            listOf("Cat 1=2", "Cat 2=1"), listOf("Cat 10=2", "Cat 11=1"), listOf("Cat 20=2", "Cat 21=1"),
            listOf("N101", "N102", "N103"), listOf("N201", "N202", "N203"), listOf("E301", "E302", "E303")
        ), content())
        // Movie URLs keep the /movie/u/p/<id>.mp4 form with the user and password from the list.
        assertEquals("$base/movie/u/p/201.mp4", runBlocking { dao._getAllMovies(9) }.first().itemUrl)
    }
}

/*
 * Tests MainActivity over a panel that the screen's own refresh has filled. Before each test the
 * panel server starts, a current playlist is set, the licence flag is set valid and the recorded
 * ads are cleared. main() builds the screen, takes the MyRefreshService start it asked for, runs
 * it through RefreshTestSupport, and builds a second screen that sees the stored content. Rows are
 * read by forcing a measure and layout on the RecyclerView, since items are bound only once laid
 * out. The store-wall tests flip the valid_license and trial preferences and delete playlists
 * between screen starts.
 */
package com.evrevo.xtreamplayeranddownloader.home

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.browse.categories.MoviesFragment
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.freshState
import com.evrevo.xtreamplayeranddownloader.home.adapters.MoreItemsSheet
import com.evrevo.xtreamplayeranddownloader.inAppBilling.PacksActivity
import com.evrevo.xtreamplayeranddownloader.infos.BrowseContent.waitFor
import com.evrevo.xtreamplayeranddownloader.infos.MovieCategoryInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.MovieInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.pageIntent
import com.evrevo.xtreamplayeranddownloader.services.MyRefreshService
import com.evrevo.xtreamplayeranddownloader.services.RefreshTestSupport
import com.google.android.gms.ads.ShownAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

/** The main screen over a panel whose content its own refresh stored: tabs, home, favourites, watch history, search, ads. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PrefsX(context)

    @Before
    fun panel() {
        freshState()
        System.setProperty("app.hosts", RefreshTestSupport.startPanel())
        RefreshTestSupport.useCurrent(Playlist(0, "panel", "u", "p", StandInServer.base(), "", 1, true))
        // commit writes synchronously, so the flag is stored before any screen reads it.
        prefs.sharedPreferences.edit().putBoolean("valid_license", true).commit()
        // ShownAds.ALL is shared state and is emptied, so the ad checks see only this test's ads.
        ShownAds.ALL.clear()
    }

    @After
    fun stop() { StandInServer.stop(); System.clearProperty("app.hosts") }

    /** Starts the main screen and runs the content refresh it starts; the refresh's broadcast rebuilds the screen, as a second start does. */
    private fun main(): MainActivity {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Skips other started services until the refresh one; first throws if the queue runs out
        // (null) without it.
        val refresh = generateSequence { shadowOf(context).nextStartedService }.first { it.component!!.className == MyRefreshService::class.java.name }
        RefreshTestSupport.run(MyRefreshService::class.java, refresh, App.refreshingStatus)
        // A fresh screen after the run; callers work on this one, not the first.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** The row at [position] once the list has its [count] items, laid out. */
    private fun RecyclerView.row(position: Int, count: Int): View = waitFor {
        // Gives the list a fixed 1000 by 2000 size and lays it out, so it binds holders without a
        // real window; this is repeated on every poll.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 2000)
        // Yields null, so the wait goes on, until the adapter has exactly count items and the
        // holder at position exists.
        findViewHolderForAdapterPosition(position)?.takeIf { adapter!!.itemCount == count }
    }.itemView

    private fun MainActivity.tab(name: String) {
        val nav = binding.inputField as BottomNavigationView
        // first throws if no menu title equals name.
        nav.selectedItemId = (0 until nav.menu.size()).map { nav.menu.getItem(it) }.first { it.title == name }.itemId
        // Runs the fragment switch now, so the tab's fragment is in the manager when the caller
        // looks it up.
        supportFragmentManager.executePendingTransactions()
    }

    private fun View.name() = findViewById<TextView>(R.id.tv_name).text.toString()

    @Test
    fun tabsShowTheStoredContentAndSearchOpensAllWithItsFieldFocused() {
        val activity = main()
        val nav = activity.binding.inputField as BottomNavigationView
        // The bar's titles must equal the names from prefs.tabs(), in the same order.
        assertEquals(prefs.tabs().map { it.name }, (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
        assertTrue(ShownAds.ALL.contains("banner:ca-app-pub-0000000000000000/0000000000"))   // free user: the home banner

        activity.tab("Movies")
        val movies = activity.supportFragmentManager.fragments.filterIsInstance<MoviesFragment>().single()
        // Four category rows must show before search is used.
        waitFor { movies.binding.listContainer.takeIf { it.childCount == 4 } }
        // The view bound as progressBar is clicked to open search.
        activity.binding.progressBar.performClick()
        val search = shadowOf(context).nextStartedActivity
        assertEquals(MovieCategoryInfoActivity::class.java.name, search.component!!.className)
        // Search opens the category screen with the category whose id is -30 in its extras.
        assertEquals("-30", Category.fromBundle(search.extras)!!.categoryId)
        val all = Robolectric.buildActivity(MovieCategoryInfoActivity::class.java, search).setup().get()
        // Waits for three movies before checking that the search field has focus.
        waitFor { all.adapter.movies.takeIf { it.size == 3 } }
        assertTrue(all.binding.editText.hasFocus())
    }

    @Test
    fun aMovieMarkedFavouriteOnHomeShowsInTheFavouriteRowAfterASecondRefresh() {
        // Turns the home favourites row on before the screen starts.
        prefs.showHomeFavoriteMovies = true
        val home = main().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // The first of three recent movies; its name is kept for the final check.
        val recent = home.binding.rvRecentMovies.row(0, 3)
        val name = recent.name()
        // The long click opens the sheet tagged more_sheet in the fragment's parent manager.
        recent.performLongClick()
        val sheet = waitFor { home.parentFragmentManager.findFragmentByTag("more_sheet") as MoreItemsSheet? }
        sheet.binding.btnFavorite.performClick()

        // Starts a second refresh and runs the service that start queued.
        MyRefreshService.start(context, Intent.ACTION_VIEW, true)
        RefreshTestSupport.run(MyRefreshService::class.java, shadowOf(context).nextStartedService, App.refreshingStatus)
        // main() builds yet another screen; its favourite row must hold one item, the movie marked
        // above.
        val again = main().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        assertEquals(name, waitFor { again.binding.rvFavoriteMovies.takeIf { it.adapter != null } }.row(0, 1).name())
    }

    @Test
    fun watchHistoryFromMoreListsAPlayedMovieAndClearsItAfterConfirming() {
        val activity = main()
        // A movie played from its page.
        val played = runBlocking { LocalDb.dao(context)._getAllMovies(9) }.first()
        Robolectric.buildActivity(MovieInfoActivity::class.java, pageIntent(MovieInfoActivity::class.java, played.toBundle())).setup().get().binding.btnWatch.performClick()
        // Waits until getMovies with -27 and 4 is non-empty, which shows the play was recorded.
        waitFor { runBlocking { LocalDb.dao(context).getMovies("-27", 4) }.takeIf { it.isNotEmpty() } }
        activity.tab("More")
        val more = activity.supportFragmentManager.fragments.filterIsInstance<FragmentMore>().single()
        // Collects every TextView under a view, depth-first, so the watch history row can be found
        // by its text.
        fun rows(v: View): List<TextView> = if (v is TextView) listOf(v) else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { rows(v.getChildAt(it)) } else emptyList()
        rows(more.requireView()).first { it.text == context.getString(R.string.more_watch_history) }.performClick()
        val intent = shadowOf(context).nextStartedActivity
        val history = Robolectric.buildActivity(WatchHistoryActivity::class.java, intent).setup().get()
        waitFor { history.binding.movieRecycler.adapter?.takeIf { it.itemCount == 1 } }

        // Clearing asks first; the latest dialog's positive button confirms it.
        history.findViewById<View>(R.id.wh_clear_movies).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After confirming, the same query must become empty.
        waitFor { runBlocking { LocalDb.dao(context).getMovies("-27", 4) }.takeIf { it.isEmpty() } }
    }

    @Test
    fun theStoreWallLetsAStoredPlaylistThroughAndSendsAnUnlicensedUserWithoutOneOrATrialToThePacks() {
        // Licence off, but the playlist from setup is still stored, so the wall lets this start
        // through.
        prefs.sharedPreferences.edit().putBoolean("valid_license", false).commit()
        val kept = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNull(shadowOf(kept).nextStartedActivity)
        // With every playlist deleted, the unlicensed user has nothing stored.
        runBlocking { LocalDb.dao(context).run { getPlaylists().forEach { delete(it) } } }
        val walled = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // This start must go to PacksActivity and finish the main screen.
        assertEquals(PacksActivity::class.java.name, shadowOf(walled).nextStartedActivity.component!!.className)
        assertTrue(walled.isFinishing)

        // With trial set, the same unlicensed start without a playlist is let through.
        prefs.sharedPreferences.edit().putBoolean("trial", true).commit()
        val trial = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNull(shadowOf(trial).nextStartedActivity)
    }

    @Test
    fun backAsksBeforeExitingAndTheOfflineSheetShowsWhileThereIsNoInternet() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The screen reacts to hasInternet: false adds the offline sheet and true removes it.
        // Pending transactions are run so isAdded shows each change.
        App.hasInternet.value = false
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.offlineSheet.isAdded)
        App.hasInternet.value = true
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(!activity.offlineSheet.isAdded)

        // Back opens a confirm dialog titled exit_app rather than closing at once.
        activity.onBackPressed()
        val exit = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(context.getString(R.string.exit_app), shadowOf(exit).title)
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idles the main looper so work queued by the confirm button runs before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    /**
     * The large qualifier makes the main screen hand over to MainActivityLand, which then starts
     * the refresh and applies the same store wall.
     */
    @Test
    @Config(qualifiers = "large")
    fun easyUiOnALargeScreenOpensTheLandscapeMainScreenWhichStartsTheRefreshBehindTheStoreWall() {
        // The phone screen only starts the landscape one here; its intent is reused for both
        // landscape starts.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val land = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivityLand::class.java.name, land.component!!.className)
        Robolectric.buildActivity(MainActivityLand::class.java, land).setup()
        assertEquals(MyRefreshService::class.java.name, shadowOf(context).nextStartedService.component!!.className)

        prefs.sharedPreferences.edit().putBoolean("valid_license", false).commit()
        // Same wall setup as the phone test: licence off and no playlist.
        runBlocking { LocalDb.dao(context).run { getPlaylists().forEach { delete(it) } } }
        val walled = Robolectric.buildActivity(MainActivityLand::class.java, land).setup().get()
        assertEquals(PacksActivity::class.java.name, shadowOf(walled).nextStartedActivity.component!!.className)
        assertTrue(walled.isFinishing)
    }
}

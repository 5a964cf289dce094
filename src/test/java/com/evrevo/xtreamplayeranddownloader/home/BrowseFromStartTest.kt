/*
 * Drives the app from its launcher screen into browsing, against a local panel server loaded from
 * a JSON fixture. Setup stores one playlist on that server, starts SpActivity, follows it to
 * MainActivity, runs the services that screen started and waits for the recreated screen. Each
 * test then picks a bottom-bar tab by its title and waits for the tab fragment's rows. It clicks a
 * category, builds the next activity from the intent the click started, and checks that screen's
 * content. Every wait goes through waitFor, whose block returns null until the lists have filled
 * asynchronously.
 */
package com.evrevo.xtreamplayeranddownloader.home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.PlaylistItemBinding
import app.browse.categories.CategoryListFragment
import app.browse.categories.MoviesFragment
import app.browse.categories.SeriesFragment
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.Screens
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.freshState
import com.evrevo.xtreamplayeranddownloader.infos.BrowseContent.waitFor
import com.evrevo.xtreamplayeranddownloader.infos.MovieCategoryInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.MovieInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.SeriesCategoryInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.SeriesInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.TvsCategoryInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.stopStandIn
import com.evrevo.xtreamplayeranddownloader.start.SpActivity
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout2Activity
import com.google.android.material.navigation.NavigationBarView
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * From the launcher, over the example panel: the main screen's refresh fills the tables, each tab
 * lists the panel's categories, a category opens its screen and an item there its page (or player).
 */
@RunWith(RobolectricTestRunner::class)
class BrowseFromStartTest {
    private lateinit var screen: org.robolectric.android.controller.ActivityController<MainActivity>
    /** The refresh's broadcast recreates the screen: the controller holds the current one. */
    private val main get() = screen.get()

    @Before
    fun start() {
        freshState()
        // The address StandInServer.start returns becomes the app.hosts property before any screen
        // starts.
        System.setProperty("app.hosts", StandInServer.start(0))
        StandInServer.load(File("src/test/resources/start/panel.json").readText())
        // Inserted before SpActivity starts, so the playlist on the server's base URL is already
        // stored when the launcher and main screen run.
        runBlocking { LocalDb.dao(RuntimeEnvironment.getApplication()).insert(Playlist(0, "Home", "u", "p", StandInServer.base(), "", 1, true)) }
        val sp = Robolectric.buildActivity(SpActivity::class.java).setup().get()
        // Builds MainActivity from the intent SpActivity started, as the system would on launch.
        screen = Robolectric.buildActivity(MainActivity::class.java, Screens.awaitNextStarted(sp)).setup()
        // The refresh's broadcast recreates the screen; the store wall (licence refused, no purchase) lets the stored playlist through.
        val first = screen.get()
        // Runs the services the first screen started, which fill the tables and lead to the
        // broadcast that recreates the screen.
        Screens.runStartedServices(first)
        // Identity check: waits until the controller holds an activity other than the first, that
        // is, the recreated one.
        waitFor { screen.get().takeIf { it !== first } }
        // generateSequence stops at the first null, so this collects every screen the current
        // activity starts until a wait with the 500 argument finds none.
        val started = generateSequence { Screens.awaitNextStarted(main, 500) }.map { it.component!!.className }.toList()
        assert("com.evrevo.xtreamplayeranddownloader.inAppBilling.PacksActivity" !in started)
    }

    @After
    fun stop() = stopStandIn()

    /**
     * Searches the whole view tree depth-first from the window's decor view; the !! fails the test
     * if no NavigationBarView is found.
     */
    private fun nav(): NavigationBarView = find(main.window.decorView)!!

    private fun find(v: View): NavigationBarView? = v as? NavigationBarView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    /** Taps the bottom bar's tab [title] and returns its fragment's rows binding. */
    private inline fun <reified F> tab(title: String): F {
        val menu = nav().menu
        // first throws if no menu item has that title.
        val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == title }
        nav().selectedItemId = item.itemId
        // The is-check on F works only because F is reified; a fragment counts only once it is
        // added.
        return waitFor { main.supportFragmentManager.fragments.firstOrNull { it is F && it.isAdded } as F? }
    }

    /**
     * Reads the tv_name text of each row in child order; only rows already present as children are
     * counted, so callers wait for the expected size.
     */
    private fun rows(binding: PlaylistItemBinding) = (0 until binding.listContainer.childCount).map {
        binding.listContainer.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString()
    }

    /**
     * Reads the application's shadow, so a start made from any screen is seen; each call takes
     * that intent off the queue.
     */
    private fun opened(): Intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    /**
     * Waits until the view holder at position is bound, then clicks its item view; position
     * defaults to the first row.
     */
    private fun tap(list: androidx.recyclerview.widget.RecyclerView, position: Int = 0) =
        waitFor { list.findViewHolderForAdapterPosition(position) }.itemView.performClick()

    @Test
    fun moviesTabToACategoryToTheMoviePage() {
        val movies = tab<MoviesFragment>("Movies")
        // The two fixed rows come before the panel's categories, so child 2 below is Drama.
        assertEquals(listOf("All", "Recently Added", "Drama", "Comedy"), waitFor { rows(movies.binding).takeIf { it.size == 4 } })
        movies.binding.listContainer.getChildAt(2).performClick()
        val grid = Robolectric.buildActivity(MovieCategoryInfoActivity::class.java, opened().also {
            assertEquals(MovieCategoryInfoActivity::class.java.name, it.component!!.className) }).setup().get()
        // Names are sorted only for the comparison, because the grid's order is not checked; the
        // tap uses the unsorted index of the wanted movie.
        val names = waitFor { grid.adapter.movies.map { "${it.name}" }.takeIf { it.size == 2 } }
        assertEquals(listOf("Quiet Harbour", "The Long Road"), names.sorted())
        tap(grid.binding.gridView, names.indexOf("The Long Road"))
        val page = Robolectric.buildActivity(MovieInfoActivity::class.java, opened()).setup().get()
        assertEquals("A long road.", waitFor { page.binding.tvPlot.text.toString().takeIf { it.isNotEmpty() } })
    }

    @Test
    fun seriesTabToACategoryToTheSeriesPage() {
        val series = tab<SeriesFragment>("Series")
        assertEquals(listOf("All", "Recently Added", "Crime", "Family"), waitFor { rows(series.binding).takeIf { it.size == 4 } })
        series.binding.listContainer.getChildAt(2).performClick()
        val grid = Robolectric.buildActivity(SeriesCategoryInfoActivity::class.java, opened()).setup().get()
        waitFor { grid.adapter.items.takeIf { it.size == 2 } }
        tap(grid.binding.gridView)
        val page = Robolectric.buildActivity(SeriesInfoActivity::class.java, opened()).setup().get()
        assertEquals(listOf("Pilot"), waitFor { page.episodeAdapter.episodes.map { it.title }.takeIf { it.isNotEmpty() } })
    }

    @Test
    fun liveTabToACategoryToThePlayer() {
        val tv = tab<CategoryListFragment>("Live TV")
        // The safe cast gives null while position 4 is not yet bound, so waitFor keeps waiting;
        // that row must be News.
        val row = waitFor { tv.binding.recyclerView.findViewHolderForAdapterPosition(4) as app.media.util.CategoryHolder? }
        assertEquals("News", row.binding.textView2.text.toString())
        row.binding.clickView.performClick()
        val tvs = Robolectric.buildActivity(TvsCategoryInfoActivity::class.java, opened()).setup().get()
        assertEquals(listOf("Local News", "World News"), waitFor { tvs.adapter.streams.map { "${it.name}" }.takeIf { it.size == 2 } }.sorted())
        // The view bound as footerText is used here as the channel list, and its first row is
        // tapped.
        tap(tvs.binding.footerText as androidx.recyclerview.widget.RecyclerView)
        val player = Robolectric.buildActivity(TVPlayerLayout2Activity::class.java, opened().also {
            assertEquals(TVPlayerLayout2Activity::class.java.name, it.component!!.className) }).setup()
        // The player's channel list opens on the tapped channel's category.
        player.get().binding.includedBinding.optionsButton.performClick()
        val overlay = waitFor { player.get().supportFragmentManager.fragments.filterIsInstance<app.player.ChannelListFragment2>().singleOrNull() }
        val listed = waitFor { overlay.channelAdapter.items.map { "${(it as LiveTvStream).name}" }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Local News", "World News"), listed.sorted())
        // Takes the player through pause, stop and destroy before the test ends.
        player.pause().stop().destroy()
    }
}

/*
 * Covers parental control: setting the first password, unlocking the control screen with it,
 * locking a movie category so the movies tab hides it, and refusing a wrong password. Each test
 * starts from freshState with App.prefsX set. The main test runs MyRefreshService against the
 * panel of RefreshTestSupport so real categories exist. waitFor pumps the main looper and polls,
 * because the category list loads and a lock is saved asynchronously. moviesTab reads categories
 * through the same DAO query the movies tab uses, so a lock is checked by the category's absence
 * there and by its name in the playlist's cats file, which must outlast a forced refresh.
 */
package com.evrevo.xtreamplayeranddownloader.parent

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.freshState
import com.evrevo.xtreamplayeranddownloader.home.MoreTab
import com.evrevo.xtreamplayeranddownloader.services.MyRefreshService
import com.evrevo.xtreamplayeranddownloader.services.RefreshTestSupport
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import pager.FragmentTabsAdapter
import standin.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParentControlTest {
    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PrefsX(app)

    @Before
    fun start() {
        freshState()
        App.prefsX = PrefsX(app)
    }

    @After
    fun stop() = StandInServer.stop()

    /**
     * Polls up to 500 times, each time advancing the looper 20 ms and sleeping 10 ms of real time.
     * It throws with the awaited thing's name if the condition never holds.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Without an intent, a plain explicit intent for the class is used.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get()

    /**
     * The class name of the next started activity, or null when none was started.
     */
    private fun next(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    private fun submit(activity: Activity, password: String) {
        activity.findViewById<EditText>(R.id.et_password).setText(password)
        activity.findViewById<View>(R.id.btn_positive).performClick()
    }

    /** The movie categories the movies tab shows (its DAO query and sort). */
    private fun moviesTab() = runBlocking { LocalDb.dao(app).getCats(1, prefs.movieCategoryId()) }.map { it.categoryName }

    /** Opens the control screen on its Movies tab and taps the row of [name]. */
    private fun toggleMovieCategory(name: String) {
        val control = open(ParentControlActivity::class.java)
        val pager = control.findViewById<ViewPager>(R.id.view_pager)
        // The Movies tab is found by its title, not by a fixed index.
        val movies = (pager.adapter as FragmentTabsAdapter).pages.indexOfFirst { it.title == control.getString(R.string.movies) }
        pager.currentItem = movies
        val list = (pager.adapter as FragmentTabsAdapter).pages[movies].fragment.requireView()
            .findViewById<RecyclerView>(R.id.recycler_view_categories)
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_name).text == name }
        // measure(0, 0) passes unspecified specs, and the tall 5000 px layout then binds enough
        // rows for the name to be found.
        waitFor("the movie categories") { list.measure(0, 0); list.layout(0, 0, 1000, 5000); row() != null }
        row()!!.performClick()
    }

    @Test
    fun aPasswordIsSetThenOpensTheControlScreenWhoseMovieLockSurvivesARefresh() {
        val playlist = Playlist(0, "panel", "u", "p", RefreshTestSupport.startPanel(), "", 1, true)
        RefreshTestSupport.useCurrent(playlist)
        fun refresh() {
            // force is true, so the second call refetches even though content was already loaded.
            MyRefreshService.start(app, Intent.ACTION_VIEW, true)
            RefreshTestSupport.run(MyRefreshService::class.java, shadowOf(app).nextStartedService, App.refreshingStatus)
        }
        refresh()
        App.playlist = playlist
        // Cat 10 and Cat 11 are the panel's movie categories and come last in the tab's sort.
        assertEquals(listOf("Cat 10", "Cat 11"), moviesTab().takeLast(2))

        // From the More tab's row; no password yet: the prompt hands over to the add-password screen.
        val first = open(ParentAuthenticateActivity::class.java, MoreTab.open(R.string.more_parental)
            .also { assertEquals(ParentAuthenticateActivity::class.java.name, it?.component?.className) })
        // No password is stored yet, so the prompt starts the add-password screen and finishes
        // itself.
        assertEquals(ParentAddPasswordActivity::class.java.name, next(first))
        assertTrue(first.isFinishing)
        val add = open(ParentAddPasswordActivity::class.java)
        add.findViewById<EditText>(R.id.et_confirm_password).setText("2468")
        submit(add, "2468")
        // Matching password and confirmation are stored as parentPass, and the flow returns to the
        // prompt.
        assertEquals("2468", prefs.parentPass)
        assertEquals(ParentAuthenticateActivity::class.java.name, next(add))

        val prompt = open(ParentAuthenticateActivity::class.java)
        submit(prompt, "2468")
        assertEquals(ParentControlActivity::class.java.name, next(prompt))
        assertTrue(prompt.isFinishing)

        // Locking Cat 10 hides it from the movies tab; a content refresh keeps it hidden.
        toggleMovieCategory("Cat 10")
        waitFor("the lock to be saved") { "Cat 10" !in moviesTab() }
        // The lock is also written to the playlist key's _cats.txt file in the database directory,
        // which the refresh below must honour.
        val saved = app.getDatabasePath("${playlist.key}_cats.txt")
        waitFor("the lock to be kept for refreshes") { saved.exists() && saved.readText().contains("Cat 10") }
        refresh()
        // Only names starting with Cat are compared, so other rows the tab may list don't affect
        // the check; names may be null, hence !!.
        assertEquals(listOf("Cat 11"), moviesTab().filter { it!!.startsWith("Cat") })

        // Tapping the same row again turns the lock off.
        toggleMovieCategory("Cat 10")
        waitFor("the unlock to be saved") { "Cat 10" in moviesTab() }
    }

    @Test
    fun aWrongPasswordIsRefused() {
        prefs.parentPass = "2468"
        val prompt = open(ParentAuthenticateActivity::class.java)
        submit(prompt, "1357")
        // A refusal shows as the password field's error; no screen starts and the prompt stays
        // open.
        assertEquals(app.getString(R.string.wrong_password), prompt.findViewById<EditText>(R.id.et_password).error.toString())
        assertNull(next(prompt))
        assertFalse(prompt.isFinishing)
    }
}

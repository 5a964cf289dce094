/*
 * Seeds the local database with categories and items of one content type and sets a current
 * playlist, so the category screens have data without a refresh. seed wipes everything first and
 * numbers the items of all categories with one counter. category builds the screen intent for a
 * type, and waitFor pumps the main looper until a value appears. nextStarted takes the next
 * started intent recorded on the application.
 */
package com.evrevo.xtreamplayeranddownloader.infos

import android.content.Intent
import android.os.Looper
import java.time.Duration
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.database.MovieStream
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.database.SeriesStream
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Content tables as a refresh leaves them, through the DAO: categories of one type and their items. */
object BrowseContent {
    /**
     * A getter, so it returns the application of whichever test is running.
     */
    val context get() = RuntimeEnvironment.getApplication()

    /** [cats]: category name to item names; ids are "1", "2", ... in order, which is also their sort. */
    fun seed(type: Int, vararg cats: Pair<String, List<String>>, locked: Set<String> = emptySet()) = runBlocking {
        val dao = LocalDb.dao(context)
        // Wipes all tables, so rows from an earlier seed never reach the screens.
        dao.nukeDb()
        App.playlist = Playlist(1, "panel", "u", "p", "http://127.0.0.1:1", "", 1, true)
        // One counter serves every category: when News holds three items and Sport one, the ids
        // are 1 to 3 and then 4.
        var n = 0
        dao.insertCategories(cats.mapIndexed { i, (name, _) ->
            Category.new("${i + 1}", name, type).apply { sort = i + 1; isLocked = name in locked }
        })
        cats.forEachIndexed { i, (_, items) ->
            val id = "${i + 1}"
            // Type 1 fills movies, type 2 series, and any other value live channels, whose num
            // equals their id.
            when (type) {
                1 -> dao.insertMovies(items.map { MovieStream().apply { name = it; streamId = ++n; categoryId = id } })
                2 -> dao.insertSeries(items.map { SeriesStream().apply { name = it; seriesId = ++n; categoryId = id } })
                else -> dao.insertTvs(items.map { LiveTvStream().apply { name = it; streamId = ++n; num = n; categoryId = id } })
            }
        }
    }

    /**
     * Uses the same type split to pick the screen; the extras are the category's own bundle.
     */
    fun category(id: String, name: String, type: Int): Intent =
        Intent(context, when (type) { 1 -> MovieCategoryInfoActivity::class.java; 2 -> SeriesCategoryInfoActivity::class.java; else -> TvsCategoryInfoActivity::class.java })
            .putExtras(Category.new(id, name, type).toBundle())

    /** Runs the main looper until [value] is non-null (the screens load on IO coroutines). */
    fun <T> waitFor(value: () -> T?): T {
        // Runs up to 250 rounds, each of 20 ms of looper time and 10 ms of real sleep, which gives
        // about 5 s of looper time; the sleep gives the IO coroutines real time to finish.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(10)
        }
        // Reached only when every round returned null.
        throw AssertionError("timed out")
    }

    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}

/*
 * Checks the M3U item page and which details page the movie list opens. The first test builds the
 * page from an M3UItemBuilder bundle, reads its three labels, and checks that a click on the
 * container starts VionPlayerActivity with the item's URL. The second puts one movie into a
 * MoviesAdapter inside a bare Activity and taps it twice: once under a playlist with a user,
 * password and host, and once under a playlist with only an M3U URL.
 */
package com.evrevo.xtreamplayeranddownloader.infos

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.database.MovieStream
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.home.adapters.MoviesAdapter
import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity
import m3u.M3UItemBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class M3UItemInfoActivityTest {
    /**
     * App.playlist is shared by the whole process, so it is cleared after each test.
     */
    @After
    fun stop() { App.playlist = null }

    @Test
    fun anM3uItemOpensItsPageAndPlaysItsUrl() {
        // As the lists build it for a movie of an M3U playlist.
        val bundle = M3UItemBuilder().apply { name = "Film"; url = "http://lists.test/movie/film.mp4"; categoryId = "Films"; type = 1 }.toBundle()
        val activity = Robolectric.buildActivity(M3UItemInfoActivity::class.java, pageIntent(M3UItemInfoActivity::class.java, bundle)).setup().get()
        val b = activity.binding
        assertEquals(listOf("Film", "Category : Films", "Type : Movie"), listOf(b.titleText, b.subtitleText, b.footerText).map { (it as TextView).text.toString() })
        // The container is the play target; the URL reaches the player unchanged in the url extra.
        b.container.performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(VionPlayerActivity::class.java.name, play.component!!.className)
        assertEquals("http://lists.test/movie/film.mp4", play.getStringExtra("url"))
    }

    /** A movie of the lists opens the movie page on an Xtream playlist and the M3U item page otherwise. */
    @Test
    fun theListsOpenTheMoviePageOrTheM3uItemPageByPlaylistKind() {
        val movie = MovieStream().apply { streamId = 5; name = "Film"; itemUrl = "http://lists.test/movie/film.mp4" }
        // Each call builds its own host activity, so the next started intent it reads belongs to
        // that tap alone.
        fun open(playlist: Playlist): String {
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            val adapter = MoviesAdapter().apply { this.playlist = playlist; prefsX = PrefsX(host); setList(listOf(movie), true) }
            val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); this.adapter = adapter }
            host.setContentView(list)
            // row measures the list at 1080 wide and lays it out before taking the holder.
            list.row(0).performClick()
            return shadowOf(host).nextStartedActivity.component!!.className
        }
        // A playlist with a user, password and host, of type 1, opens MovieInfoActivity; a
        // playlist with only an M3U URL, of type 2, opens the M3U item page.
        assertEquals(MovieInfoActivity::class.java.name, open(Playlist(1, "x", "u", "p", "http://127.0.0.1:1", "", 1, true)))
        assertEquals(M3UItemInfoActivity::class.java.name, open(Playlist(2, "y", "", "", "", "http://lists.test/all.m3u", 2, true)))
    }
}

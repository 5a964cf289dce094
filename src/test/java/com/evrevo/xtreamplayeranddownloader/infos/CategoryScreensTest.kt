/*
 * Checks the three category screens against rows written by BrowseContent.seed. Live channels,
 * movies and series each load, filter by a typed search regardless of case, and open the next
 * screen on a tap. Every check goes through waitFor because the screens fill their adapters from
 * IO coroutines, and tap waits for the view holder before it clicks. The live tests also cover the
 * sort preference and an external player package that falls back to the built-in player when it
 * cannot be started; the series test switches category through the EmbedSheet.
 */
package com.evrevo.xtreamplayeranddownloader.infos

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.preference.PreferenceManager
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.home.EmbedSheet
import com.evrevo.xtreamplayeranddownloader.infos.BrowseContent.context
import com.evrevo.xtreamplayeranddownloader.infos.BrowseContent.nextStarted
import com.evrevo.xtreamplayeranddownloader.infos.BrowseContent.seed
import com.evrevo.xtreamplayeranddownloader.infos.BrowseContent.waitFor
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout2Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CategoryScreensTest {

    /**
     * findViewHolderForAdapterPosition returns null until the row is laid out, so waitFor retries
     * until the holder exists.
     */
    private fun tap(list: RecyclerView, position: Int) =
        waitFor { list.findViewHolderForAdapterPosition(position) }.itemView.performClick()

    @Test
    fun liveCategoryListsItsChannelsInTheSortSettingSearchesAndPlaysTheTappedOne() {
        // Type 3 takes the live-channel branch of seed: News gets ids 1 to 3 in the order Sky
        // News, CNN, BBC News, and Sport gets id 4.
        seed(3, "News" to listOf("Sky News", "CNN", "BBC News"), "Sport" to listOf("ESPN"))
        // commit writes at once, so the screen reads order 9 when it starts; the expected list is
        // alphabetical, not the seeded order.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("tvsItemsOrder", 9).commit()
        val activity = Robolectric.buildActivity(TvsCategoryInfoActivity::class.java, BrowseContent.category("1", "News", 3)).setup().get()
        val names = { activity.adapter.streams.map { it.name } }
        assertEquals(listOf("BBC News", "CNN", "Sky News"), waitFor { names().takeIf { it.size == 3 } })
        assertEquals("News", activity.binding.titleText.text.toString())

        // The search box is the view bound as iconView, and the click on secondaryImage opens it.
        val search = activity.binding.iconView as EditText
        activity.binding.secondaryImage.performClick()
        assertEquals(View.VISIBLE, search.visibility)
        // Upper case still matches: NEWS finds Sky News and BBC News, but not CNN.
        search.setText("NEWS")
        assertEquals(listOf("BBC News", "Sky News"), waitFor { names().takeIf { it.size == 2 } })
        search.setText("")
        waitFor { names().takeIf { it.size == 3 } }

        // The channel list is bound as footerText; position 1 of the sorted list is CNN, and the
        // player receives that position.
        tap(activity.binding.footerText as RecyclerView, 1)
        val started = nextStarted()!!
        assertEquals(TVPlayerLayout2Activity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("position", -1))
    }

    @Test
    fun aChosenExternalPlayerGetsTheChannelAndTheBuiltInPlayerTakesOverWhenItIsMissing() {
        // Sky News gets stream id 1 and CNN id 2; the expected URL below uses id 2 for the row at
        // position 1.
        seed(3, "News" to listOf("Sky News", "CNN"))
        // Chooses an external player package before the screen starts.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("tvsPlayerPackage", "org.example.videoplayer").commit()
        val activity = Robolectric.buildActivity(TvsCategoryInfoActivity::class.java, BrowseContent.category("1", "News", 3)).setup().get()
        val list = activity.binding.footerText as RecyclerView
        waitFor { activity.adapter.streams.takeIf { it.size == 2 } }
        tap(list, 1)
        val view = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The intent names its package explicitly, so only that app may handle it.
        assertEquals("org.example.videoplayer", view.`package`)
        assertEquals(App.playlist!!.getTVPlayUrl(PrefsX(context), "2"), view.dataString)

        // The package is not installed: startActivity throws and the live player plays the channel.
        shadowOf(context).checkActivities(true)
        // Taps the same row again; the fallback keeps the tapped position.
        tap(list, 1)
        val started = nextStarted()!!
        assertEquals(TVPlayerLayout2Activity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("position", -1))
    }

    @Test
    fun searchShortcutOpensAllMoviesOfUnlockedCategoriesFindsByPartOfTheNameAndOpensTheMovie() {
        // Seeds movies: Action gets ids 1 to 3, and the locked Adult category gets id 4.
        seed(1, "Action" to listOf("Die Hard", "Heat", "Hard Target"), "Adult" to listOf("Hard X"), locked = setOf("Adult"))
        // DispatchClickListener branch 4 (the toolbar's search icon): the "All" category, search open.
        val intent = BrowseContent.category("-30", "All", 1).putExtra("open_search", true)
        val activity = Robolectric.buildActivity(MovieCategoryInfoActivity::class.java, intent).setup().get()
        val names = { activity.adapter.movies.map { it.name } }
        // Expects three, not four, because Hard X belongs to the locked category and is left out
        // of All.
        waitFor { names().takeIf { it.size == 3 } }
        assertEquals(View.VISIBLE, activity.binding.editText.visibility)

        // The lower-case hard matches anywhere in a name, giving Die Hard and Hard Target; Hard X
        // stays out because its category is locked.
        activity.binding.editText.setText("hard")
        assertEquals(listOf("Die Hard", "Hard Target"), waitFor { names().takeIf { it.size == 2 } })
        activity.binding.editText.setText("")
        waitFor { names().takeIf { it.size == 3 } }

        tap(activity.binding.gridView, 1)
        val started = nextStarted()!!
        assertEquals("$PKG.infos.MovieInfoActivity", started.component!!.className)
    }

    @Test
    fun seriesGridSearchesOpensTheSeriesAndSwitchesCategoryFromTheSheet() {
        // Seeds series: Drama gets ids 1 to 3, and Comedy gets id 4.
        seed(2, "Drama" to listOf("The Wire", "Lost", "The Crown"), "Comedy" to listOf("Friends"))
        val activity = Robolectric.buildActivity(SeriesCategoryInfoActivity::class.java, BrowseContent.category("1", "Drama", 2)).setup().get()
        // The series adapter's items are untyped, so each one is cast to SeriesStream to read its
        // name.
        val names = { activity.adapter.items.map { (it as com.evrevo.xtreamplayeranddownloader.database.SeriesStream).name } }
        waitFor { names().takeIf { it.size == 3 } }

        // the matches The Wire and The Crown, but not Lost.
        activity.binding.editText.setText("the")
        assertEquals(listOf("The Wire", "The Crown"), waitFor { names().takeIf { it.size == 2 } })
        activity.binding.editText.setText("")
        waitFor { names().takeIf { it.size == 3 } }
        // Capitals in the search find the same series.
        activity.binding.editText.setText("THE")
        assertEquals(listOf("The Wire", "The Crown"), waitFor { names().takeIf { it.size == 2 } })
        activity.binding.editText.setText("")
        waitFor { names().takeIf { it.size == 3 } }

        tap(activity.binding.gridView, 0)
        assertEquals("$PKG.infos.SeriesInfoActivity", nextStarted()!!.component!!.className)

        // The title opens the category switcher; a pick reloads the grid with that category.
        activity.binding.titleText.performClick()
        val sheet = waitFor { activity.supportFragmentManager.findFragmentByTag("EmbedSheet") as EmbedSheet? }
        // Waits until the sheet's category list holds six rows; row 5, the last, is the one that
        // loads Comedy.
        val cats = waitFor { sheet.binding.rvCats.adapter?.takeIf { it.itemCount == 6 } }
        assertEquals(6, cats.itemCount)
        tap(sheet.binding.rvCats, 5)
        assertEquals(listOf("Friends"), waitFor { names().takeIf { it.size == 1 } })
        assertEquals("Comedy", activity.binding.titleText.text.toString())
    }

    companion object {
        /**
         * Class names are compared as strings built on this prefix.
         */
        const val PKG = "com.evrevo.xtreamplayeranddownloader"
    }
}

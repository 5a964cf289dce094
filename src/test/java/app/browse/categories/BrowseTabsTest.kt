/*
 * Robolectric tests of the live, movie and series browse tabs. Each test seeds categories with
 * BrowseContent.seed and hosts the tab fragment in a plain AppCompatActivity. It then polls with
 * waitFor until the asynchronous load shows the expected rows and checks their order. Finally it
 * clicks one row and checks that the started intent opens the matching category screen, with that
 * category decoded from its extras.
 */
package app.browse.categories

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.infos.BrowseContent.context
import com.evrevo.xtreamplayeranddownloader.infos.BrowseContent.nextStarted
import com.evrevo.xtreamplayeranddownloader.infos.BrowseContent.seed
import com.evrevo.xtreamplayeranddownloader.infos.BrowseContent.waitFor
import com.evrevo.xtreamplayeranddownloader.infos.MovieCategoryInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.SeriesCategoryInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.TvsCategoryInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class BrowseTabsTest {
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * commitNow attaches the fragment synchronously, so its view and binding exist when host
     * returns.
     */
    private fun <F : Fragment> host(fragment: F): F {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Collects the tv_name title of each direct child of listContainer, in layout order.
     */
    private fun rowTitles(binding: app.binding.PlaylistItemBinding) = (0 until binding.listContainer.childCount).map {
        binding.listContainer.getChildAt(it).findViewById<TextView>(com.evrevo.xtreamplayeranddownloader.R.id.tv_name).text.toString()
    }

    /**
     * The !! makes the test fail when no activity was started.
     */
    private fun assertOpened(screen: Class<*>, name: String) {
        val started = nextStarted()!!
        assertEquals(screen.name, started.component!!.className)
        assertEquals(name, Category.fromBundle(started.extras)!!.categoryName)
    }

    @Test
    fun liveTabListsUnlockedCategoriesInTheSortSettingAndOpensOne() {
        // Adult is seeded as locked and must not appear among the listed names.
        seed(3, "Sport" to listOf("ESPN"), "Adult" to listOf("X"), "News" to listOf("CNN"), locked = setOf("Adult"))
        // With tvsCatsOrder 2, the expected list puts the categories after the four fixed entries
        // in name order, News before Sport.
        prefs.edit().putInt("tvsCatsOrder", 2).commit()
        val tab = host(CategoryListFragment())
        // The lambda returns null until there are six items: the four fixed entries plus the two
        // unlocked categories.
        val names = waitFor { tab.adapter.items?.takeIf { it.size == 6 } }.map { (it as Category).categoryName }
        assertEquals(listOf("All", "Continue Watching", "Recently Added", "Favorite", "News", "Sport"), names)
        // Position 4 is the first category after the fixed entries, here News.
        val row = waitFor { tab.binding.recyclerView.findViewHolderForAdapterPosition(4) as app.media.util.CategoryHolder? }
        row.binding.clickView.performClick()
        assertOpened(TvsCategoryInfoActivity::class.java, "News")
    }

    @Test
    fun nestedLiveRowsPageInOnScrollAndMoreOpensTheCategory() {
        // tvsNested makes the live tab show nested rows, each with its own More button.
        prefs.edit().putBoolean("tvsNested", true).commit()
        seed(3, *(1..6).map { "Cat $it" to listOf("Channel $it") }.toTypedArray())
        val tab = host(CategoryListFragment())
        // Four children at first means All, Recently Added and only two of the six categories.
        waitFor { tab.binding.container.takeIf { it.childCount == 4 } }
        val scroll = tab.binding.nestedScroll
        repeat(2) {
            // Scrolls to the bottom of the content, then calls dispatchOnScrollChanged by
            // reflection so the scroll listeners run and load the next page. Two rounds bring in
            // the remaining four categories.
            scroll.scrollTo(0, scroll.getChildAt(0).height)
            ReflectionHelpers.callInstanceMethod<Unit>(scroll.viewTreeObserver, "dispatchOnScrollChanged")
        }
        assertEquals(listOf("All", "Recently Added") + (1..6).map { "Cat $it" }, rowTitles(tab.binding))
        // Child 2 is the first category row, Cat 1, after All and Recently Added.
        tab.binding.container.getChildAt(2).findViewById<android.view.View>(com.evrevo.xtreamplayeranddownloader.R.id.btn_more).performClick()
        assertOpened(TvsCategoryInfoActivity::class.java, "Cat 1")
    }

    @Test
    fun movieTabRowsFollowTheSortSettingAndMoreOpensTheGrid() {
        seed(1, "Action" to listOf("Heat"), "Comedy" to listOf("Airplane"), "Drama" to listOf("Rain Man"))
        // With moviesCatsOrder 3, the expected rows list Drama before Comedy, the reverse of name
        // order.
        prefs.edit().putInt("moviesCatsOrder", 3).commit()
        val tab = host(MoviesFragment())
        val rows = waitFor { rowTitles(tab.binding).takeIf { it.size == 4 } }
        assertEquals(listOf("All", "Recently Added", "Drama", "Comedy"), rows)
        val row = tab.binding.listContainer.getChildAt(2)
        // Each nested row holds its own RecyclerView, and Drama has one seeded title.
        assertEquals(1, row.findViewById<RecyclerView>(com.evrevo.xtreamplayeranddownloader.R.id.recycler_view).adapter!!.itemCount)
        row.performClick()
        assertOpened(MovieCategoryInfoActivity::class.java, "Drama")
    }

    @Test
    fun seriesTabFlatListOpensTheCategory() {
        // seriesNested false selects the flat list, whose rows are CategoryHolder items.
        prefs.edit().putBoolean("seriesNested", false).commit()
        seed(2, "Drama" to listOf("Lost"), "Comedy" to listOf("Friends"))
        val tab = host(SeriesFragment())
        waitFor { tab.binding.recyclerView.adapter?.takeIf { it.itemCount == 6 } }
        // Position 5 is expected to hold Comedy, the last of the six items.
        val row = waitFor { tab.binding.recyclerView.findViewHolderForAdapterPosition(5) as app.media.util.CategoryHolder? }
        assertEquals("Comedy", row.binding.textView2.text.toString())
        row.binding.clickView.performClick()
        assertOpened(SeriesCategoryInfoActivity::class.java, "Comedy")
    }
}

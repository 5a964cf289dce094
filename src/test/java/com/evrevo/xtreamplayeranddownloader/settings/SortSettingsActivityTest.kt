/*
 * Inserts three movie categories (type 1) named Beta, Alpha and Gamma, with sort 0, 1 and 2. After
 * each click on SortSettingsActivity they are read back through getCats with the order code from
 * PrefsX. Rows marked isMyCategory are dropped, leaving only the three inserted.
 */
package com.evrevo.xtreamplayeranddownloader.settings

import android.app.Application
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.freshState
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The order picked for movie categories is the code the category query sorts by. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SortSettingsActivityTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun theMovieCategoryOrderFollowsTheChoice() {
        freshState()
        App.prefsX = PrefsX(context)
        val dao = LocalDb.dao(context)
        runBlocking {
            // mapIndexed makes each id and sort equal to the index: Beta 0, Alpha 1, Gamma 2.
            dao.insertCategories(listOf("Beta", "Alpha", "Gamma").mapIndexed { i, name ->
                Category().apply { categoryId = "$i"; categoryName = name; sort = i; type = 1 }
            })
        }
        // order() is read on each call, so each click's stored code is used.
        fun names() = runBlocking { dao.getCats(1, PrefsX(context).order()) }.filter { !it.isMyCategory }.map { it.categoryName }
        // By default they follow sort: Beta, Alpha, Gamma.
        assertEquals(listOf("Beta", "Alpha", "Gamma"), names())

        val b = Robolectric.buildActivity(SortSettingsActivity::class.java).setup().get().binding
        b.orderOption3.performClick()
        // Option 3 gives the names in reverse alphabetical order.
        assertEquals(listOf("Gamma", "Beta", "Alpha"), names())
        b.orderOption2.performClick()
        // Option 2 gives them alphabetically.
        assertEquals(listOf("Alpha", "Beta", "Gamma"), names())
        // The channel order is its own code (13: by number), read by the channel query.
        b.dateOption13.performClick()
        assertEquals(13, PrefsX(context).date())
    }
}

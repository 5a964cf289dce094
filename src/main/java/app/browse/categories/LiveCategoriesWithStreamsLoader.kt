/*
 * Reads live TV categories paired with their streams, filtered by the saved live category and
 * stream ids, then continues the fragment's row setup on the main thread.
 */
package app.browse.categories

import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveCategoriesWithStreamsLoader(private val fragment: CategoryListFragment) {
        suspend fun load() {
            if (fragment.context == null) return
            val dao = LocalDb.dao(fragment.requireContext())
            val cats = dao.getTvCatsWithStreams(fragment.prefs().liveCategoryId(), fragment.prefs().liveStreamId())
            // Stored on the fragment before the main-thread step, which receives this same list.
            fragment.categories = ArrayList(cats)
            withContext(Dispatchers.Main) { AttachScrollListenerJob3(fragment, fragment.categories, null).invoke(this, null) }
        }
    }

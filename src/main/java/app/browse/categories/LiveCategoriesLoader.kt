/*
 * Loads live TV categories from the local database on the caller's dispatcher, then fills and
 * shows the fragment's category list on the main thread.
 */
package app.browse.categories

import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveCategoriesLoader(private val fragment: CategoryListFragment) {
        suspend fun load() {
            // Without a context the load ends quietly and the list is never shown.
            val context = fragment.context ?: return
            val dao = LocalDb.dao(context)
            // category type 3: live TV
            val list = dao.getCats(3, fragment.prefs().liveCategoryId())
            withContext(Dispatchers.Main) {
                if (!fragment.isAdded) return@withContext
                fragment.adapter.replaceItems(list)
                fragment.binding.recyclerView.adapter = fragment.adapter
                fragment.showList()
            }
        }
    }

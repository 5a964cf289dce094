package app.detail

import com.evrevo.xtreamplayeranddownloader.database.SeriesStream
import com.evrevo.xtreamplayeranddownloader.infos.SeriesCategoryInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeriesSearchCoroutine(
    private val activity: SeriesCategoryInfoActivity,
    private val query: String
) {

    /**
     * Item names and the query are both lowercased, so matching ignores case. Items with a null
     * name are skipped, and an empty query keeps every named item.
     */
    suspend fun execute() {
        val filtered = ArrayList<Any>()
        activity.items.forEach { item ->

                (item as SeriesStream).name?.lowercase()?.let {
                    if (it.contains(query.lowercase())) {
                        filtered.add(item)
                    }

            }
        }
        // The filtered list is handed to the loader on the main thread.
        withContext(Dispatchers.Main) { SeriesCategoryLoadCoroutine(activity, filtered, null).invoke(this, null) }
    }
}

/*
 * Loads a category's channels from the local database into pendingItems and shows only the 40-item
 * page that holds the selected stream. pageSize and nextIndex record that page's start and end,
 * and the adapter's selection is made relative to the page. On the main thread, the list is
 * replaced before the scroll to the selection is queued.
 */
package app.player

import app.state.ChannelState
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChannelListFragment2.loadCategoryChannels(category: Category) {
    val ctx = context ?: return
    val dao = LocalDb.dao(ctx)
    val categoryId = category.categoryId
    val limit = itemAdapter?.getChannelSort() ?: 6
    val all = dao.getTvs(categoryId, limit)
    pendingItems = all
    val localIndex = all.indexOfFirst { it.streamId == selectedIndex }
    if (localIndex != -1 && all.isNotEmpty()) {
        ChannelState.selectedChannelNumber = all[localIndex].num ?: -1
    }
    // Pages of 40 channels (0..40, 40..80, ...); start at the page holding the selected one
    val position = localIndex.takeIf { it != -1 }
        ?.let { it / 40 }
        ?.times(40)
        ?: 0
    val end = min(position + 40, all.size)
    pageSize = position
    nextIndex = end
    val initialChunk = ArrayList(all.subList(position, end))
    // Example: a selected stream at index 95 gives a page start of 80, an end of min(120, size)
    // and a selection of 15.
    val selection = if (localIndex != -1) localIndex - pageSize else 0
    channelAdapter.selectedPosition = selection
    channelAdapter.parentCategoryId = categoryId
    withContext(Dispatchers.Main) {
        resetChannelListScroll(initialChunk)
    }
    withContext(Dispatchers.Main) {
        clearRecyclerCallbacks(selection)
    }
}

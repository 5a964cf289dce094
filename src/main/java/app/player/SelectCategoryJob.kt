package app.player

import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChannelListFragment2.selectCategoryJob() {
    // A detached fragment has no context, so nothing loads.
    val ctx = context ?: return
    val dao = LocalDb.dao(ctx)
    val pageSize = itemAdapter?.getCategorySort() ?: 1
    val cats = dao.getCats(3, pageSize)
    val targetId = selectedCategoryId
    // This is the first category when the selected one is not among those loaded, and -1 when none loaded.
    val position = cats.indexOfFirst { it.categoryId == targetId }.let { if (it == -1 && cats.isNotEmpty()) 0 else it }
    // Failures while updating the list are ignored
    try {
        withContext(Dispatchers.Main) {
            categoryAdapter.selectedPosition = position
            categoryAdapter.categories.clear()
            categoryAdapter.categories.addAll(cats)
            categoryAdapter.notifyDataSetChanged()
            // Drops pending posts so an earlier scroll cannot run after this one.
            binding.categoryRecycler.handler?.removeCallbacksAndMessages(null)
            binding.categoryRecycler.post(ScrollAndShowAdRunnable(this@selectCategoryJob, position, 0))
            // An unknown selection falls back to the first category; an empty list loads nothing.
            if (position != -1) {
                loadCategory(cats[position])
            }
        }
    } catch (e: Throwable) {
    }
}

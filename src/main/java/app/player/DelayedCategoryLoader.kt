/*
 * Waits one second, then acts on the category id. With no category id it preloads the cached
 * stream items, or loads the category when there are none; otherwise it restarts a background
 * search for that category.
 */
package app.player

import androidx.lifecycle.lifecycleScope
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedCategoryLoader(
    private val activity: TVPlayerLayout1Activity,
    private val categoryId: String
) {
    suspend operator fun invoke() {
        delay(1000)
        if (categoryId.isNullOrEmpty()) {
            val streamItems = activity.streamItems
            if (streamItems != null) {
                activity.preloadStreams(streamItems)
            } else {
                activity.loadCategory()
            }
        } else {
            activity.categoryJob?.cancel()
            // The previous category job is cancelled first so only one search runs, and the new
            // one runs on the IO dispatcher within the activity lifecycle.
            activity.categoryJob = activity.lifecycleScope.launch(Dispatchers.IO) {
                streamSearchCoroutine(activity,categoryId)
            }
        }
    }
}

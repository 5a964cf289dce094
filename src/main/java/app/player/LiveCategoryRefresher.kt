/*
 * Takes up to 50 entries of categories that end just before index previousCount and hands them to
 * PrependItemsTask on the main thread. The activity's loadMutex stops runs from overlapping.
 * loadingPrevious, hasPrevious and previousCount decide whether there is anything to load. Any
 * exception goes to ErrorReportTask on the main thread.
 */
package app.player

import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

suspend fun refreshCategories(
    activity: TVPlayerLayout1Activity,
    categories: ArrayList<LiveTvStream>,
) {
    try {
        // Prevent overlapping runs
        activity.loadMutex.withLock {
            if (!activity.loadingPrevious || !activity.hasPrevious || activity.previousCount <= 0) {
                activity.loadingPrevious = false
                return
            }
            val unloadedCount = activity.previousCount

            // Example: previousCount 120 gives start 70 and end 120, a batch of 50; previousCount
            // 30 gives start 0 and a batch of 30.
            val start = maxOf(0, unloadedCount - 50)
            val end = activity.previousCount
            if (start >= end) {
                withContext(Dispatchers.Main) {
                    ResetStateTask(activity, null).invokeSuspend(Unit)
                }
                return
            }

            // subList is a view backed by categories, so copying keeps the batch fixed if
            // categories changes later.
            val batch = ArrayList(categories.subList(start, end))


            // ---- switch to MAIN only for UI updates ----
            withContext(Dispatchers.Main) {
                PrependItemsTask(activity, batch, start, end, null).invokeSuspend(Unit)
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            ErrorReportTask(activity, e, null).invokeSuspend(Unit)
        }
    }
}

/*
 * Reads one category's live streams from the local database under the activity's mutex and picks a
 * window of up to 50 around the playing channel. It hands that window, with the full list, to
 * UpdateChannelListTask on the main thread. An empty category goes to LoadChannelsTask instead.
 * previousCount and loadedCount are set to the window bounds for later paging.
 */
package app.player

import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.state.ChannelState

/**
 * Loads the streams of [category] while holding the activity's mutex and shows a
 * window of at most 50 streams around the playing one. Errors are passed to
 * LogErrorTask on the main thread after the mutex is released.
 */
internal suspend fun categoryStreamsLoader(activity: TVPlayerLayout1Activity, category: Category) {
    try {
        activity.mutex.lock(null)

        try {
            val streamsForCategory = LocalDb.dao(activity).getTvs(category.categoryId, activity.settings.sortOrder)
            // The cast throws if the DAO result is not an ArrayList, and the outer catch then logs
            // it.
            activity.categoryStreams = streamsForCategory as ArrayList<LiveTvStream>
            var streams = activity.categoryStreams
            activity.streamItems = streams
            if (streams == null || streams.isEmpty()) {
                withContext(Dispatchers.Main) {
                    LoadChannelsTask(activity, null).invokeSuspend(Unit)
                }

                // Returning here still runs the finally block, so the mutex is released.
                return
            }

            // ---- Determine playing stream safely ----
            val sameCategory = ChannelState.playingCategoryId == category.categoryId

            var playingIndex = 0
            if (sameCategory && ChannelState.playingPosition >= 0) {
                // The saved position is used only for the same category and is clamped to the last
                // index.
                playingIndex = min(ChannelState.playingPosition, streams.size - 1)
            }

            val total = streams.size
            val half = 25
            var start = playingIndex - half
            var end = playingIndex + half

            // The window is 25 either side, shifted to fit: playing index 10 of 200 gives -15..35,
            // moved to 0..50; index 28 of 30 gives 3..53, moved to 0..30.
            if (start < 0) {
                start = 0
                end = min(total, 50)
            }

            if (end > total) {
                end = total
                start = max(0, total - (50))
            }

            // Absolute guardrails
            start = max(0, start)
            end = min(total, end)

            activity.previousCount = start
            activity.loadedCount = end

            val newStreams = ArrayList(streams.subList(start, end))
            val selectedStreamName = streams[playingIndex].name

            withContext(Dispatchers.Main) {
                UpdateChannelListTask(start, end, activity, newStreams, streams, null).invokeSuspend(Unit)
            }
        }
        finally {
            activity.mutex.unlock(null)
        }
    }
    catch (e: Exception) {
        withContext(Dispatchers.Main) { LogErrorTask(activity, e, null).invokeSuspend(Unit) }
    }
}

package app.player

import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the next page of up to 50 streams from [allStreams], starting at the
 * activity's loaded count, while holding the activity's mutex. Errors are passed
 * to ClearFlagLogErrorTask on the main thread after the mutex is released.
 */
internal suspend fun streamPageLoader(activity: TVPlayerLayout1Activity, allStreams: ArrayList<LiveTvStream>) {
    val streams = allStreams
    try {
        activity.mutex.lock(null)

        try {
            // Loads only when a next page is requested, more pages exist and streams remain.
            // Otherwise the request flag is cleared.
            if (activity.loadingNext && activity.hasNext && activity.loadedCount < streams.size) {

                var start = activity.loadedCount
                // With loadedCount 50 and 120 streams, this page is 50 to 100.
                var end = min(streams.size, activity.loadedCount + 50)
                if (start >= end){
                    withContext(Dispatchers.Main) {
                        ResetPlaybackFlagsTask(activity, null).invokeSuspend(Unit)
                    }
                    // Returning still runs the finally block, so the mutex is released.
                    return
                }
                // ---- Sublist ----
                var newStreams = ArrayList(streams.subList(start, end))
                withContext(Dispatchers.Main) {
                    MergeChannelListTask(end, start, activity, newStreams, streams, null).invokeSuspend(Unit)
                }
            } else {
                activity.loadingNext = false
            }
        }
        finally {
            activity.mutex.unlock(null)
        }
    }
    catch (e: Exception) {
        withContext(Dispatchers.Main) { ClearFlagLogErrorTask(activity, e, null).invokeSuspend(Unit) }
    }
}

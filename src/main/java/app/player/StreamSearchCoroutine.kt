package app.player

import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stream search: keeps the streams whose name or number contains [query]
 * (case-insensitive), passes them to preloadStreams and then runs
 * RequestChannelFocusTask on the main thread.
 */
internal suspend fun streamSearchCoroutine(activity: TVPlayerLayout1Activity, query: String) {
    val results = ArrayList<LiveTvStream>()
    // When streamItems is null nothing is collected, and preloadStreams still receives the empty
    // list.
    activity.streamItems?.forEach { stream ->
        if (stream.name?.lowercase()?.contains(query.lowercase()) == true ||
            stream.num?.toString()?.lowercase()?.contains(query.lowercase()) == true) {
            results.add(stream)
        }
    }
    activity.preloadStreams(results)
    // The focus task runs only after preloadStreams has returned.
    withContext(Dispatchers.Main) {
        RequestChannelFocusTask(activity, null).invokeSuspend(Unit)
    }
}

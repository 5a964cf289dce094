/*
 * Reads the active audio track and track list from the fragment's player, then passes both to
 * TrackUpdateTask on the main thread.
 */
package app.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAudioTracks(
    fragment: ChannelListFragment,
    adapter: TrackListAdapter) {
    val active = fragment.playerRef?.get()?.audioTrack ?: -2
    val tracks = fragment.playerRef?.get()?.audioTracks
    withContext(Dispatchers.Main) {
        TrackUpdateTask(adapter, active, tracks, null).invokeSuspend(Unit)
    }
}

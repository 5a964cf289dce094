/*
 * Reads the subtitle track state on the caller's thread, then hands it to ApplyAudioTrackTask on
 * the main thread so it can fill the adapter.
 */
package app.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SpuTrackLoader(
    private val fragment: TrackSheetFragment,
    private val adapter: TrackListAdapter
) {

    suspend fun load() {
        // If the player reference is null or cleared, -2 is used as the current track.
        val current = fragment.playerRef?.get()?.spuTrack ?: -2
        val tracks = fragment.playerRef?.get()?.spuTracks

        withContext(Dispatchers.Main) {
            ApplyAudioTrackTask(adapter, current, tracks, null).invokeSuspend(Unit)
        }
    }
}

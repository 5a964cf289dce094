package app.player

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Width is null when there is no player or no video track, and the listener receives that null.
 */
private suspend fun TVPlayerLayout1Activity.probeVideoWidth() {
    try {
        val width = mediaPlayer?.currentVideoTrack?.width
        withContext(Dispatchers.Main) {
            ratioChangeListener(width)
        }
    } catch (e: Exception) {
        e.message
    }
}

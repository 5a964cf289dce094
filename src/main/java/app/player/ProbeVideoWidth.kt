/*
 * Reads the current video track's width, which is null without a player or track, and hands it to
 * SetIconTask on the main thread, ignoring any exception.
 */
package app.player

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TVPlayerLayout1Activity.probeVideoWidth() {
    try {
        val width = mediaPlayer?.currentVideoTrack?.width
        withContext(Dispatchers.Main) {
            SetIconTask(this@probeVideoWidth, width, null).invokeSuspend(Unit)
        }
    } catch (e: Exception) {
    }
}

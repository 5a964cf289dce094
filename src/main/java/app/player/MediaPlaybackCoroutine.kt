package app.player

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout2Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.videolan.libvlc.Media

/**
 * Starts the channel's media on the live player (launched on the IO dispatcher by
 * playCurrentChannel), then loads its EPG on the main thread.
 */
class MediaPlaybackCoroutine(private val activity: TVPlayerLayout2Activity, private val media: Media) {
    suspend fun run() {
        activity.mediaPlayer?.let {
            it.setMedia(media)
            it.play()
        }
        withContext(Dispatchers.Main) {
            activity.loadEpg()
        }
    }
}

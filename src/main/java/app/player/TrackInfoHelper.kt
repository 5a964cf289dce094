package app.player

import android.widget.TextView
import org.videolan.libvlc.MediaPlayer

/** The players' video details: the current video track's size as text, and its resolution badge. */
object TrackInfoHelper {
    @JvmStatic
    fun showTrackInfo(player: MediaPlayer?, view: TextView) {
        val track = player?.currentVideoTrack ?: return
        view.text = "${track.width}x${track.height}"
    }

    @JvmStatic
    fun resolutionIcon(width: Int): Int = ResolutionIcon.forWidth(width)
}

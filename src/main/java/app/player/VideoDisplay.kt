package app.player

import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

/** The video of the live player's layout 1 once its size is known, and its resolution badge. */
object VideoDisplay {
    /** The picture is fitted to its frame once the stream reports a size. */
    @JvmStatic
    fun apply(player: MediaPlayer?, layout: VLCVideoLayout) {
        player?.videoScale = MediaPlayer.ScaleType.SURFACE_BEST_FIT
    }

    /** The resolution badge for a video [width] (the SD badge below HD). */
    @JvmStatic
    fun iconFor(width: Int?): Int = ResolutionIcon.forWidth(width ?: 0)
}

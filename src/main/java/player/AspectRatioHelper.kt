/*
 * Cycles a VLC player's video scale through a fixed list and swaps the button icon to match.
 */
package player

import android.widget.ImageView
import com.evrevo.xtreamplayeranddownloader.R
import org.videolan.libvlc.MediaPlayer

/** The player's aspect button: best fit, fill the screen, 16:9, 4:3, then back to best fit. */
object AspectRatioHelper {
    private val order = arrayOf(
        MediaPlayer.ScaleType.SURFACE_BEST_FIT,
        MediaPlayer.ScaleType.SURFACE_FILL,
        MediaPlayer.ScaleType.SURFACE_16_9,
        MediaPlayer.ScaleType.SURFACE_4_3,
    )

    @JvmStatic
    fun toggle(player: MediaPlayer?, button: ImageView) {
        player ?: return
        // A scale not in the list gives index -1, so the cycle restarts at best fit; from 4:3,
        // (3+1)%4 wraps to 0.
        val next = order[(order.indexOf(player.videoScale) + 1) % order.size]
        player.videoScale = next
        button.setImageResource(
            if (next == MediaPlayer.ScaleType.SURFACE_BEST_FIT) R.drawable.ic_full_2 else R.drawable.ic_full
        )
    }
}

package app.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity

/**
 * The picture-in-picture buttons of the movie player (previous, play/pause, next): kind 10 of
 * app.media.util.MultiReceiver, which waits out of the build on its library branches.
 */
class PipControlReceiver(private val activity: VionPlayerActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "com.evrevo.xtreamplayeranddownloader.PIP_CONTROL") {
            when (intent.getIntExtra("control_type", 0)) {
                1 -> activity.binding.includedBinding.previousEpisodeButton.performClick()
                2 -> activity.binding.includedBinding.playPauseButton.performClick()
                3 -> activity.binding.includedBinding.nextEpisodeButton.performClick()
            }
        }
    }
}

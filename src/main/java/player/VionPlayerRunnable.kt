package player

import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity

/** Delayed steps of the movie player. Kind 1 (after the subtitle search opens) hides the controls behind it. */
class VionPlayerRunnable(private val activity: VionPlayerActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> activity.hideControls()
        }
    }
}

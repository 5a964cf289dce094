package app.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout2Activity

/**
 * The picture-in-picture buttons of the live players (1 previous, 2 play/pause, 3 next): kinds 8
 * (layout 1) and 9 (layout 2) of app.media.util.MultiReceiver, which waits out of the build on its
 * library branches.
 */
class LivePipReceiver(private val target: Any, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != "com.evrevo.xtreamplayeranddownloader.PIP_CONTROL") return
        // A missing control_type yields 0, which matches no branch, so the broadcast is ignored.
        val controlType = intent.getIntExtra("control_type", 0)
        when (kind) {
            8 -> (target as TVPlayerLayout1Activity).run {
                when (controlType) {
                    1 -> moveToPreviousItem()
                    2 -> if (mediaPlayer?.isPlaying == true) mediaPlayer?.pause() else mediaPlayer?.play()
                    3 -> moveToNextItem()
                }
            }
            else -> (target as TVPlayerLayout2Activity).run {
                when (controlType) {
                    1 -> binding.includedBinding.previousButtonTv.performClick()
                    2 -> binding.includedBinding.playPauseButton.performClick()
                    3 -> binding.includedBinding.nextButtonTv.performClick()
                }
            }
        }
    }
}

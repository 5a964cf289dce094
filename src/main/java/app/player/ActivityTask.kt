package app.player

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout2Activity

/**
 * The live player's timed tasks: kind 0 moves the EPG progress (updateEpgProgress re-posts it);
 * kind 1 shows the time recorded so far ("Recording.. 00:01:05") each second while recording.
 */
class ActivityTask(private val activity: TVPlayerLayout2Activity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.updateEpgProgress()
            else -> {
                if (!activity.isRecording) return
                val seconds = (System.currentTimeMillis() - activity.recordStartTime) / 1000L
                activity.binding.titleText.text =
                    String.format("Recording.. %02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                activity.uiHandler().postDelayed(this, 1000L)
            }
        }
    }
}

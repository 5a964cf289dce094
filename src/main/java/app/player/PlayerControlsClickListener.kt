/*
 * Maps an action number to a control on the YouTube player screen: back, lock, unlock, show the
 * route button, hide controls, seek 10 seconds either way, or play and pause. Locking hides the
 * controls, and the show-route action does nothing while locked.
 */
package app.player

import android.view.View
import com.evrevo.xtreamplayeranddownloader.vionPlayer.YoutubePlayerActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants

/**
 * Click handler for the YouTube player screen; [action] selects the control.
 */
class PlayerControlsClickListener(
    private val activity: YoutubePlayerActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.onBackPressed()
            1 -> { activity.isLocked = true; activity.binding.btnUnlock.visibility = View.VISIBLE; activity.hideCustomController() }
            2 -> { activity.isLocked = false; activity.binding.btnUnlock.visibility = View.INVISIBLE }
            3 -> {
                if (!activity.isLocked) {
                    // Clearing every pending callback and message on the handler stops work queued
                    // before this press.
                    activity.handler.removeCallbacksAndMessages(null)
                    activity.binding.controls.routeButton.visibility =  View.VISIBLE
                    activity.isTracking = false
                    activity.binding.controls.iconView.requestFocus()
                }
            }
            4 -> activity.hideCustomController()
            5 -> {
                // A null currentSecond skips the seek; at second 25, action 5 seeks to 35 and
                // action 6 to 15.
                val newPos = (activity.currentSecond.value?.plus(10))?.toFloat()
                if (newPos != null) activity.youTubePlayer?.seekTo(newPos)
            }
            6 -> {
                val newPos = (activity.currentSecond.value?.minus(10))?.toFloat()
                if (newPos != null) activity.youTubePlayer?.seekTo(newPos)
            }
            else -> {
                // While isPlayerReady is set, a press restarts from 0 and clears the flag, so
                // later presses toggle play and pause.
                if (activity.isPlayerReady) {
                    activity.isPlayerReady = false
                    activity.youTubePlayer?.seekTo(0f)
                    activity.youTubePlayer?.play()
                } else {
                    if (activity.playbackState.value == PlayerConstants.PlayerState.PLAYING)
                        activity.youTubePlayer?.pause()
                    else
                        activity.youTubePlayer?.play()
                }
            }
        }
    }
}

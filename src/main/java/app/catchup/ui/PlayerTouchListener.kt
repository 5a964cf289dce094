package app.catchup.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout2Activity
import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity

/**
 * Touches on a player's video. Kind 2 is the live player's layout 1: a tap on the video beside the
 * lists puts it full screen, a tap on the full-screen video shows or hides its controls. Kind 3 is
 * the live player (layout 2), kind 4 the movie player: a tap shows the controls when they are
 * hidden and hides them when shown; while the screen is locked a tap only shows the unlock button.
 */
class PlayerTouchListener(private val target: Any, private val kind: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return true
        when (kind) {
            2 -> {
                val activity = target as TVPlayerLayout1Activity
                if (activity.controlsVisible.value != true) activity.toggleControls()
                else if (activity.isOverlayShown()) activity.hideOverlay()
                else activity.showControls()
            }
            3 -> {
                val activity = target as TVPlayerLayout2Activity
                if (activity.isLocked.value == true) {
                    activity.binding.includedIconBinding.contentView.visibility = View.VISIBLE
                } else if (activity.isControlsVisible()) {
                    activity.hideControls()
                } else {
                    activity.showControlsForWindow()
                }
            }
            4 -> {
                val activity = target as VionPlayerActivity
                if (activity.isLocked.value == true) {
                    activity.binding.includedIconBinding.contentView.visibility = View.VISIBLE
                } else if (activity.binding.includedBinding.controlsLayout.visibility == View.VISIBLE) {
                    activity.hideControls()
                } else {
                    activity.showControls()
                }
            }
        }
        return true
    }
}

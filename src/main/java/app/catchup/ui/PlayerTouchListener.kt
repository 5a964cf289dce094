package app.catchup.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity

/**
 * Touches on a player's video. Kind 4 is the movie player: a tap shows the controls when they are
 * hidden and hides them when shown; while the screen is locked a tap only shows the unlock button.
 */
class PlayerTouchListener(private val target: Any, private val kind: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return true
        when (kind) {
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
